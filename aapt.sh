#!/bin/sh
# Makes R.java and the resources package (target/resources.ap_) with Debian's aapt, and
# unpacks the AARs' classes, which Maven puts on no classpath, into target/classes.
set -eu
C=target/test-classes/com/android/tools/test_config.properties   # written last: marks a complete run
[ -f $C ] && [ -z "$(find pom.xml aapt.sh src/main -newer $C ! -path 'src/main/java/*')" ] && exit 0
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
S="-S src/main/res" P=""
for f in target/dependency/*.aar; do
  d=${f%.aar}; unzip -qo "$f" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes; done
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n1)"
done
[ -d src/main/assets ] && S="$S -A src/main/assets"
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M src/main/AndroidManifest.xml $S \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_
echo "android_resource_apk=$PWD/target/resources.ap_" > $C
