// Stand-in for Android-PickerView's custom-layout hook (the library is on no registry here): called
// with the container the custom layout was inflated into, to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
