/*
 * Builds the fourteen frames of the voice-press image, press1 through press14, for callers that
 * pick a frame by index.
 */
package com.dalrania.expert.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dalrania.expert.R;

public class ResUtils {

    public static Drawable[] getVoice(Context context) {
        // Order matters: element 0 is press1 and element 13 is press14, so a caller mapping a
        // level onto 0 to 13 gets frames in ascending order; each call loads the drawables again
        // from the Context's resources.
        return new Drawable[]{
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press1),
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press2),
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press3),
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press4),
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press5),
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press6),
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press7),
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press8),
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press9),
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press10),
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press11),
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press12),
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press13),
                context.getResources().getDrawable(R.mipmap.ic_baidusound_press14)
        };
    }
}
