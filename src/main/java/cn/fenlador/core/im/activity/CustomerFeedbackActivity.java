/*
 * Shows a centered feedback dialog from an activity with no layout of its own. The user can pick
 * at most one of three preset reasons and type free text, and the result is posted as a
 * FeedbackEvent on the default EventBus. The dialog type and an IMMessage come in as extras from
 * start. They are forwarded unchanged in the event. The activity finishes whenever the dialog is
 * cancelled, which happens on an outside touch and after a submit. selectedIndex is the state
 * shared by the option buttons and submitFeedback.
 */
package cn.fenlador.core.im.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.fenlador.baselib.utils.DialogUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.customer.feedback.event.FeedbackEvent;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

public class CustomerFeedbackActivity extends Activity {

    /**
     * Indexed by selectedIndex: 0 is the reply-slowly string, 1 is attitude-bad and 2 is
     * not-resolved, matching the three select methods.
     */
    private static final int[] feedbackOptionResIds = new int[]{R.string.reply_slowly, R.string.attitude_bad, R.string.not_resolve};

    private Dialog dialog;
    private TextView txvTitle;
    private ImageButton btnReplySlowly, btnAttitudeBad, btnNotResolve;
    private EditText edtContent;
    private Button btnCommit;

    /**
     * -1 means no option is chosen. Otherwise it is 0, 1 or 2 into feedbackOptionResIds.
     */
    private int selectedIndex = -1;

    /**
     * Set from the "dialog_type" extra. "1" and "2" choose the title, and any value is passed on
     * in the event.
     */
    private String dialogType = "";
    private IMMessage message;

    private void selectNotResolve() {
        resetOptions();
        selectedIndex = 2;
        btnNotResolve.setImageResource(R.drawable.icon_radiobutton_selected);
    }

    private void selectAttitudeBad() {
        resetOptions();
        selectedIndex = 1;
        btnAttitudeBad.setImageResource(R.drawable.icon_radiobutton_selected);
    }

    private void selectReplySlowly() {
        resetOptions();
        selectedIndex = 0;
        btnReplySlowly.setImageResource(R.drawable.icon_radiobutton_selected);
    }

    /**
     * Sets all three buttons to the unselected image, so that after a select call at most one
     * shows as selected.
     */
    private void resetOptions() {
        btnReplySlowly.setImageResource(R.drawable.icon_radiobutton_unselected);
        btnAttitudeBad.setImageResource(R.drawable.icon_radiobutton_unselected);
        btnNotResolve.setImageResource(R.drawable.icon_radiobutton_unselected);
    }

    /**
     * The message travels as a Serializable extra, which is why onCreate reads it back with
     * getSerializableExtra and a cast.
     */
    public static void start(Context context, String dialogType, IMMessage message) {
        Intent intent = new Intent(context, CustomerFeedbackActivity.class);
        intent.putExtra("dialog_type", dialogType);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogType = getIntent().getStringExtra("dialog_type");
        message = (IMMessage) getIntent().getSerializableExtra("message");
        showDialog();
    }

    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_customer_feedback, null);
        txvTitle = view.findViewById(R.id.txv_title);
        btnReplySlowly = view.findViewById(R.id.btn_reply_slowly);
        btnAttitudeBad = view.findViewById(R.id.btn_attitude_bad);
        btnNotResolve = view.findViewById(R.id.btn_not_resolve);
        edtContent = view.findViewById(R.id.edt_content);
        btnCommit = view.findViewById(R.id.btn_commit);
        btnReplySlowly.setOnClickListener(v -> selectReplySlowly());
        btnAttitudeBad.setOnClickListener(v -> selectAttitudeBad());
        btnNotResolve.setOnClickListener(v -> selectNotResolve());
        btnCommit.setOnClickListener(v -> submitFeedback());

        // Any other type keeps whatever title the inflated layout has.
        if ("1".equals(dialogType)) {
            txvTitle.setText(R.string.customer_edit_title);
        } else if ("2".equals(dialogType)) {
            txvTitle.setText(R.string.customer_complaint_title);
        }

        // The null check stops a second dialog from being created. The cancel listener ties the
        // activity's life to the dialog, so closing it by an outside touch or by back finishes the
        // screen.
        if (dialog == null) {
            dialog = DialogUtil.getCenterDialog(this, view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(dialog -> finish());
            dialog.show();
        }
    }

    private void submitFeedback() {
        String content = edtContent.getText().toString();
        // Nothing is sent when there is neither an option nor text, for example selectedIndex -1
        // with empty content. An option alone or text alone is enough to submit.
        if (selectedIndex == -1 && TextUtils.isEmpty(content)) {
            return;
        }
        // With no option chosen, the event carries an empty string. Otherwise it carries the
        // localized text, so index 1 gives the attitude_bad string.
        String option = selectedIndex == -1 ? "" : getResources().getString(feedbackOptionResIds[selectedIndex]);
        EventBus.getDefault().post(new FeedbackEvent(dialogType, option, content, message));
        // cancel rather than dismiss, so the cancel listener runs and the activity finishes after
        // posting.
        dialog.cancel();
    }
}
