/*
 * Binds the ten views of the voice panel from the fragment root into its fields: the play and
 * delete containers and icons, the tip, the operator panel, the cancel and send labels and two
 * more image views. unbind clears all ten and detaches the binding from the fragment. Each lookup
 * throws if its view is missing or of another type, naming the field in the message.
 */
package cn.fenlador.core.im.msg.actions.voice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class VoiceActionFragment_ViewBinding implements Unbinder {
  private VoiceActionFragment target;

  @UiThread
  public VoiceActionFragment_ViewBinding(VoiceActionFragment target, View source) {
    this.target = target;

    target.flPlayContainer = Utils.findRequiredViewAsType(source, R.id.flPlayContainer, "field 'flPlayContainer'", FrameLayout.class);
    target.flDeleteContainer = Utils.findRequiredViewAsType(source, R.id.flDeleteContainer, "field 'flDeleteContainer'", FrameLayout.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.ivPlayIcon, "field 'ivPlayIcon'", ImageView.class);
    target.tvVoiceTip = Utils.findRequiredViewAsType(source, R.id.tvVoiceTip, "field 'tvVoiceTip'", TextView.class);
    // The id rlVoiceOperatorPanel is bound as a RelativeLayout into the field
    // llVoiceOperatorPanel; the cast type here must match the view in the layout.
    target.llVoiceOperatorPanel = Utils.findRequiredViewAsType(source, R.id.rlVoiceOperatorPanel, "field 'llVoiceOperatorPanel'", RelativeLayout.class);
    target.tvVoiceCancel = Utils.findRequiredViewAsType(source, R.id.tvVoiceCancel, "field 'tvVoiceCancel'", TextView.class);
    target.tvVoiceSend = Utils.findRequiredViewAsType(source, R.id.tvVoiceSend, "field 'tvVoiceSend'", TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.ivPlayer, "field 'ivPlayer'", ImageView.class);
    target.ivDeleteIcon = Utils.findRequiredViewAsType(source, R.id.ivDeleteIcon, "field 'ivDeleteIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceActionFragment target = this.target;
    // Throws on a second call, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPlayContainer = null;
    target.flDeleteContainer = null;
    target.ivPlayIcon = null;
    target.tvVoiceTip = null;
    target.llVoiceOperatorPanel = null;
    target.tvVoiceCancel = null;
    target.tvVoiceSend = null;
    target.ivVoice = null;
    target.ivPlayer = null;
    target.ivDeleteIcon = null;
  }
}
