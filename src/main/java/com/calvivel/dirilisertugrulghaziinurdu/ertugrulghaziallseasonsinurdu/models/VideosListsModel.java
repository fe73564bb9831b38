package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models;

/**
 * The names under which the code keeps its hidden values (they are decrypted with
 * se.simbio.encryption.Encryption). The values themselves are not part of this source: each
 * constant carries none, so toString() gives only its name.
 */
public enum VideosListsModel {
    /**
     * Renaming or reordering constants changes their name() and ordinal().
     */
    IT, US, DE, UK, IND, PUN, PK, EXTRA, EXTRAG, UKMNOTIFURL,
    USFORINFO, USFORINFOSMOKY, EXTRADCMAINFO, URLITEMID, URLTYPGENRE, URLTYPE, URLTYPEPLAYER
}
