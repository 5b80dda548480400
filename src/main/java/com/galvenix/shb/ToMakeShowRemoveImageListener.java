/*
 * Click handler for one photo's delete control. It removes that photo's view from the image
 * container, sets the visibility of image1, image2 and image3 from how many photos remain, and
 * sends code 4 with the removed position so the handler drops the matching path. The photo view is
 * reached through the tag of the ImageView given to the constructor.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

// 删除图片监听器
class ToMakeShowRemoveImageListener implements View.OnClickListener {
    ToMakeShowRemoveImageListener(final SHB_ToMakeShowActivity toMakeShowActivity, ImageView view) {
        this.toMakeShowActivity = toMakeShowActivity;
        this.imageView =view;
    }

    final SHB_ToMakeShowActivity toMakeShowActivity;
    private final ImageView imageView;

    // 在此删除图片
    @Override
    public void onClick(View v)
    {
        // The index is taken before removeView, because once the view is removed it is no longer a
        // child and indexOfChild would return -1.
        int index = toMakeShowActivity.imageContainer.indexOfChild((View) imageView.getTag());
        toMakeShowActivity.imageContainer.removeView((View) imageView.getTag());
        int currentsize = toMakeShowActivity.imageContainer.getChildCount();
        // The number of visible slots is three minus the remaining count: with 2 photos left only
        // image1 shows, with 0 all three show, and with 3 or more all are hidden.
        if (currentsize == 3)
        {
            toMakeShowActivity.image1.setVisibility(View.GONE);
            toMakeShowActivity.image2.setVisibility(View.GONE);
            toMakeShowActivity.image3.setVisibility(View.GONE);
        }
        else if (currentsize == 2)
        {
            toMakeShowActivity.image1.setVisibility(View.VISIBLE);
            toMakeShowActivity.image2.setVisibility(View.GONE);
            toMakeShowActivity.image3.setVisibility(View.GONE);
        }
        else if (currentsize == 1)
        {
            toMakeShowActivity.image1.setVisibility(View.VISIBLE);
            toMakeShowActivity.image2.setVisibility(View.VISIBLE);
            toMakeShowActivity.image3.setVisibility(View.GONE);
        }
        else if (currentsize == 0)
        {
            toMakeShowActivity.image1.setVisibility(View.VISIBLE);
            toMakeShowActivity.image2.setVisibility(View.VISIBLE);
            toMakeShowActivity.image3.setVisibility(View.VISIBLE);
        }
        else
        {
            toMakeShowActivity.image1.setVisibility(View.GONE);
            toMakeShowActivity.image2.setVisibility(View.GONE);
            toMakeShowActivity.image3.setVisibility(View.GONE);
        }
        System.out.println("----------" + currentsize);
        Message msg = toMakeShowActivity.uiHandler.obtainMessage();
        msg.what = 4;
        Bundle datas = new Bundle();
        // The position of the tapped row is sent as the list index of its path.
        datas.putInt("childsize", index);
        msg.setData(datas);
        toMakeShowActivity.uiHandler.sendMessage(msg);
    }

}
