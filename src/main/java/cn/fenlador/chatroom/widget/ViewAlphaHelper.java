/*
 * Manages the alpha of one wrapped view for pressed and disabled states: 1.0 normally, 0.6 while
 * pressed and 0.5 when disabled. Pressed dimming and disabled dimming can each be switched off
 * separately.
 */
package cn.fenlador.chatroom.widget;

import android.view.View;

import androidx.annotation.NonNull;

public class ViewAlphaHelper {
    private View view;

    private boolean clickDimEnabled = true;
    private boolean disabledDimEnabled = true;

    private float normalAlpha = 1.0f;
    private float clickedAlpha = 0.6f;
    private float disabledAlpha = 0.5f;

    public ViewAlphaHelper(@NonNull View view) {
        this.view = view;
    }

    public void applyAlpha(View v, boolean enabled){
        if(disabledDimEnabled) {
            v.setAlpha(enabled ? normalAlpha : disabledAlpha);
        }else{
            v.setAlpha(normalAlpha);
        }
    }

    /**
     * The pressed dim needs the wrapped view enabled, click dimming on, pressed true and v
     * clickable. When the wrapped view is disabled and disabled dimming is on, v gets 0.5.
     * Otherwise nothing is written.
     */
    public void updateAlpha(View v, boolean pressed){
        if(view.isEnabled()){
            if(clickDimEnabled && pressed && v.isClickable()){
                view.setAlpha(clickedAlpha);
            }else{
                view.setAlpha(normalAlpha);
            }
        }else{
            if (disabledDimEnabled) {
                v.setAlpha(disabledAlpha);
            }
        }
    }

    public void setDisabledDimEnabled(boolean enable){
        this.disabledDimEnabled = enable;
        // Reapplies at once, so the switch shows without waiting for the next state change.
        applyAlpha(view, view.isEnabled());
    }

    public void setClickDimEnabled(boolean enable){
        // This takes effect only at the next updateAlpha call.
        this.clickDimEnabled = enable;
    }
}
