/*
 * A three-step progress bar (prepare, choice, publish) that highlights the current Section and,
 * during SELECTED, shows a per-second countdown on the choice step. setSection first returns every
 * step to a dim baseline through resetSteps, then marks the earlier steps as selected and gives
 * the active step the in-progress background. The countdown runs on a java.util.Timer thread that
 * only posts messages, and handleMessage, on the handler's looper thread, updates the text or
 * cancels the timer. Detaching cancels the timer and drops any queued messages.
 */
package cn.fenlador.chatroom.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.model.Section;

import java.util.Timer;
import java.util.TimerTask;

public class SectionView extends LinearLayout implements Handler.Callback {

    private TextView prepareStep;
    private TextView choiceStep;
    private TextView publishStep;

    private Section section;

    private Timer timer;
    private Handler handler;

    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting from UNKNOWN keeps the first setSection(PREPARE) from matching the equality
        // check and returning before it paints anything.
        this.section = Section.UNKNOWN;
        initView(context);
    }

    /**
     * Cancels any countdown and restores the plain choice label as well as the colours, so leaving
     * SELECTED never leaves a stale timer or time text behind.
     */
    private void resetSteps(){
        cancelTimer();
        prepareStep.setTextColor(ResourceUtils.getColor(R.color.white_30));
        prepareStep.setBackgroundResource(R.drawable.bg_audio_xiangqin_step_normal);
        prepareStep.setSelected(false);
        choiceStep.setText(getResources().getString(R.string.section_select));
        choiceStep.setTextColor(ResourceUtils.getColor(R.color.white_30));
        choiceStep.setBackgroundResource(R.drawable.bg_audio_xiangqin_step_normal);
        choiceStep.setSelected(false);
        publishStep.setTextColor(ResourceUtils.getColor(R.color.white_30));
        publishStep.setBackgroundResource(R.drawable.bg_audio_xiangqin_step_normal);
        publishStep.setSelected(false);
    }

    public Section getCurrentSection() {
        return section;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 carries the remaining seconds under "timedown", and message 2 ends the
        // countdown. Returning false lets the Handler's own handleMessage run afterwards.
        switch (msg.what) {
            case 1:
                Bundle data = msg.getData();
                if(data == null) break;
                if(data.containsKey("timedown")){
                    int deltaTime = data.getInt("timedown");
                    choiceStep.setText(getTimeText(deltaTime));
                }
                break;
            case 2:
                cancelTimer();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
        // Passing null removes every pending message, so ticks queued before the cancel are not
        // applied to a detached view.
        handler.removeCallbacksAndMessages(null);
    }

    private void initView(Context context) {
        // Inflating with a null parent means the layout's root layout_* attributes are not
        // applied, and addView gives the root default LinearLayout params.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_section, null);
        addView(root);
        initSteps();
    }


    /**
     * Minutes always get a single leading zero and seconds are padded to two digits, so 75 gives
     * "01:15" and 62 gives "01:02".
     */
    private String formatTime(int timedown){
        int min = timedown / 60;
        int sec = timedown % 60;
        return "0" + min + ":" +
                (sec == 0 ? "00" :
                        sec < 10 ? "0" + sec :
                                String.valueOf(sec));

    }

    private void initSteps() {
        // The Handler binds to the looper of the thread that builds the view, and that is where
        // handleMessage runs.
        handler = new Handler(this);
        prepareStep = (TextView) findViewById(R.id.tvStepPrepare);
        choiceStep = (TextView) findViewById(R.id.tvStepChoice);
        publishStep = (TextView) findViewById(R.id.tvStepPublish);

        prepareStep.setSelected(true);
        setSection(Section.PREPARE);
    }

    public void setSection(Section section) {
        // With zero seconds, SELECTED still starts a timer, but its first tick posts 0 and a
        // cancel, so only the plain choice label shows.
        setSection(section,0);

    }

    public void setSection(Section section,int seconds) {
        // Sending the current section again does not repaint the steps. For SELECTED the countdown
        // is restarted with the new seconds, replacing any running timer.
        if (this.section == section) {
            if (section == Section.SELECTED) {
                startCountdown(seconds);
            }
            return;
        }
        this.section = section;

        resetSteps();

        // Any other value, such as UNKNOWN, leaves all three steps in the reset state.
        switch (section) {
            case PREPARE:
                prepareStep.setTextColor(ResourceUtils.getColor(R.color.white_80));
                prepareStep.setBackgroundResource(R.drawable.bg_section_ing);
                break;
            case SELECTED:
                prepareStep.setTextColor(ResourceUtils.getColor(R.color.white_30));
                prepareStep.setSelected(true);
                choiceStep.setTextColor(ResourceUtils.getColor(R.color.white_80));
                choiceStep.setBackgroundResource(R.drawable.bg_section_ing);
                startCountdown(seconds);
                break;
            case PUBLISH:
                prepareStep.setTextColor(ResourceUtils.getColor(R.color.white_30));
                prepareStep.setSelected(true);
                choiceStep.setTextColor(ResourceUtils.getColor(R.color.white_30));
                choiceStep.setSelected(true);
                publishStep.setTextColor(ResourceUtils.getColor(R.color.white_80));
                publishStep.setBackgroundResource(R.drawable.bg_section_ing);
                break;
            default:
                break;
        }
    }

    /**
     * Nulling the field lets cancelTimer and startCountdown be called any number of times in a
     * row.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startCountdown(int seconds) {
        cancelTimer();

        // A negative value leaves no timer running and the choice text unchanged.
        if(seconds < 0)return;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            // Each task counts its own copy, so a restart never races a cancelled task's decrement.
            private int left = seconds;

            @Override
            public void run() {
                // Ticks start immediately and repeat every 1000 ms. For 3 seconds it posts 3, 2
                // and 1 at 0 s, 1 s and 2 s, then at 3 s posts 0 and a cancel.
                if (left > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("timedown",left--);
                    Message m = new Message();
                    m.what = 1;
                    m.setData(bundle);
                    handler.sendMessage(m);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("timedown",0);
                    Message m = new Message();
                    m.what = 1;
                    m.setData(bundle);
                    handler.sendMessage(m);
                    // The cancel is sent as a message so that the timer is cancelled on the
                    // handler's thread rather than from inside its own task.
                    Message mm = new Message();
                    mm.what = 2;
                    handler.sendMessage(mm);
                }
            }
        }, 0, 1000);
    }

    /**
     * Zero shows the plain select label, and any other value shows the timer label with the mm:ss
     * text from formatTime.
     */
    private String getTimeText(int seconds){
        if(seconds == 0){
            return getResources().getString(R.string.section_select);
        }
        else{
            return ResourceUtils.getString(R.string.section_select_with_timer,formatTime(seconds));
        }
    }

    /**
     * Cancels the countdown only, so ticks already queued still update the text, unlike
     * onDetachedFromWindow.
     */
    public void stopTimer() {
        cancelTimer();
    }
}
