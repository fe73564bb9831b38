/*
 * Groups public view references for one list row: a video thumbnail, text labels, a play icon and
 * progress bar, a promotional block and a layout; nothing assigns them here, so each starts null.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LVHolder {
    public ImageView videoThumb;
    public TextView videoDescription, videoPublishAt, videoTitle;
    public ImageView videoPlay;
    public ProgressBar videoProgress;

    public TextView PromotionalText;
    public ProgressBar promotionProgress;
    public ImageView PromotionalImage;

    public RelativeLayout relativeLayout1;

}
