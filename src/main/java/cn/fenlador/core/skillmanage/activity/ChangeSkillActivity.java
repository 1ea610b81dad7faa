/*
 * Lets a user apply for a skill, or edit one, described by an ApplySkillModel passed in the
 * intent. refreshViews fills the form from the model. The pickers, the self-intro dialog and the
 * photo upload write back into that same model, and the photo upload keeps only the returned
 * server key. On confirm, a new recording is uploaded first and its key and duration are saved.
 * Then submitSkill validates the model, builds a SkillApplyRequest and calls the apply or edit
 * endpoint that updateType selects. The model must be injected before anything reads it.
 */
package cn.fenlador.core.skillmanage.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.eventbus.entity.UpdateUserInfoEvent;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.DialogUtil;
import cn.fenlador.baselib.utils.FileUtils;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.baselib.utils.SimpleObserver;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.baselib.view.CommonInputDialog;
import cn.fenlador.baselib.view.DrawerItemLayout;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.api.skillmanage.SkillManageRequests;
import cn.fenlador.core.entity.skillmanage.ApplySkillModel;
import cn.fenlador.core.entity.skillmanage.SkillApplyRequest;
import cn.fenlador.core.im.activity.ImageBrowserActivity;
import cn.fenlador.core.skill.apply.RecordView;
import cn.fenlador.core.skillmanage.dialog.SingleContentPickerDialog;
import cn.fenlador.core.util.AudioPlayer;
import cn.fenlador.core.util.TextStyleHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenlador.album.BaseUploadActivity;
import com.fenlador.timeline.upload.FileUploadResult;
import com.fenlador.timeline.upload.TimelineUploader;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/skill/modify")
public class ChangeSkillActivity extends BaseUploadActivity {

    /**
     * Opens this screen for a result with request code 1000, passing the model under the same
     * "skill_model" key the injector reads. It returns without navigating when the model or its
     * skillId is null.
     */
    public static void start(@NonNull Activity activity, ApplySkillModel applySkillModel) {
        if (applySkillModel == null || applySkillModel.skillId == null) {
            return;
        }

        ARouter.getInstance()
            .build("/skill/modify")
            .withSerializable("skill_model", applySkillModel)
            .navigation(activity, 1000);

    }

    /**
     * Filled by ARouter injection. Every setup, picker and submit step reads and mutates this one
     * object.
     */
    @Autowired(name = "skill_model")
    public ApplySkillModel mApplySkillModel;

    /**
     * Shared by the photo and audio uploads, and created on first use by showUploadDialog.
     */
    private Dialog uploadDialog;

    /**
     * Fixed once per activity instance from the current time: a time of 123 gives the cache folder
     * plus "123.m4a". The recorder is set up with this path, and onSkillUpload uploads the same
     * file.
     */
    private String audioPath = FileUtils.getAudioCacheFolder() + System.currentTimeMillis() + ".m4a";

    @BindView(R2.id.sv_root)
    NestedScrollView sv_root;

    @BindView(R2.id.tvSkillBriefDesc)
    TextView tvSkillBriefDesc;

    @BindView(R2.id.iv_skill)
    ImageView ivCertImage;

    @BindView(R2.id.item_skill_level)
    DrawerItemLayout tvSkillLevel;

    @BindView(R2.id.item_favorite)
    DrawerItemLayout tvGameRole;

    @BindView(R2.id.tvYourself)
    TextView tvYourself;
    @BindView(R2.id.txv_title_skill_img)
    TextView txv_title_skill_img;
    @BindView(R2.id.fl_skill_img)
    FrameLayout fl_skill_img;
    @BindView(R2.id.cl_skill_title)
    ConstraintLayout cl_skill_title;
    @BindView(R2.id.record_view)
    RecordView record_view;

    /**
     * Used when the skill needs no certification image. It hides the title, the image frame and
     * its title container together.
     */
    private void hideCertViews() {
        txv_title_skill_img.setVisibility(View.GONE);
        fl_skill_img.setVisibility(View.GONE);
        cl_skill_title.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so mApplySkillModel is already set for any
        // override called during creation. initToolbar and initView both read it.
        ARouter.getInstance()
            .inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_skill_change;
    }

    @Override
    protected void initToolbar() {
        // The title comes from the model's skillName, so the model must be present here.
        ToolbarWrapper.wrapper(this)
            .centerTitle(mApplySkillModel.skillName)
            .showNavIcon();
    }

    @OnClick(R2.id.item_skill_level)
    public void onSkillLevelClick(View view) {
        showSkillLevelPicker();
    }

    @OnClick(R2.id.item_favorite)
    public void onSkillGameRole(View view) {
        showGameRolePicker();
    }

    /**
     * Both pickers are built lazily on the first tap and then reused. The initial selection passed
     * to newInstance is therefore the model value at that first tap.
     */
    SingleContentPickerDialog skillLevelPicker;
    SingleContentPickerDialog skillPlayWayPicker;

    private void showGameRolePicker() {
        if (skillPlayWayPicker == null) {
            skillPlayWayPicker = SingleContentPickerDialog.newInstance(new ArrayList<>(mApplySkillModel.gameRoleList), mApplySkillModel.skillPlayWay);
            // The selection is written straight into the model and shown as the row's end text.
            // submitSkill later reads the model value, not the row.
            skillPlayWayPicker.setListener((s) -> {
                mApplySkillModel.skillPlayWay = s;
                tvGameRole.setEndText(s);
            });
        }

        skillPlayWayPicker.show(getSupportFragmentManager());
    }

    private void showSkillLevelPicker() {
        // Skills without levels never open the picker, and refreshViews hides their row as well.
        if (!mApplySkillModel.hasSkillLevel()) {
            return;
        }
        if (skillLevelPicker == null) {
            skillLevelPicker = SingleContentPickerDialog.newInstance(new ArrayList<>(mApplySkillModel.skillLevelList), mApplySkillModel.skillLevel);
            skillLevelPicker.setListener((s) -> {
                mApplySkillModel.skillLevel = s;
                tvSkillLevel.setEndText(s);
            });
        }

        skillLevelPicker.show(getSupportFragmentManager());
    }

    @Override
    protected void initView() {

        TextStyleHelper.applyRoundCorner(ivCertImage);

        refreshViews();
    }

    private void showUploadDialog() {
        // Built only once. The photo upload and the audio upload both reuse this dialog.
        if (uploadDialog == null) {
            uploadDialog = DialogUtil.getLoadingDlgWithText(this, getString(R.string.uploading_photo));
        }
        uploadDialog.show();
    }

    private void refreshViews() {
        // Null model strings are shown as empty text so the form starts blank for unset fields.
        tvSkillBriefDesc.setText(mApplySkillModel.skillBriefDesc != null ? mApplySkillModel.skillBriefDesc : "");

        // The frame's placeholder background is cleared only when an existing certificate URL is
        // valid. The image is then loaded at the size formatterBigSize gives.
        if (BussinessUtil.isValid(mApplySkillModel.skillCertImageUrl)) {
            fl_skill_img.setBackground(null);
            ImageLoader.displayImage(ivCertImage, ImageLoader.formatterBigSize(mApplySkillModel.skillCertImageUrl));
        }

        tvSkillLevel.setVisibility(mApplySkillModel.hasSkillLevel() ? View.VISIBLE : View.GONE);
        tvSkillLevel.setEndText(mApplySkillModel.skillLevel != null ? mApplySkillModel.skillLevel : "");

        tvGameRole.setVisibility(mApplySkillModel.isNeedGameRole ? View.VISIBLE : View.GONE);
        tvGameRole.setEndText(mApplySkillModel.skillPlayWay != null ? mApplySkillModel.skillPlayWay : "");

        // The recorder always records to audioPath. An earlier voice clip is loaded for playback
        // only when the stored duration is valid, after conversion to an int (for example, "15"
        // becomes 15).
        record_view.setupRecorder(sv_root, audioPath, 0);

        if (BussinessUtil.isValid(mApplySkillModel.skillVoiceDuration)) {
            record_view.loadAudio(mApplySkillModel.skillVoiceUrl, NumberConvertUtils.toInt(mApplySkillModel.skillVoiceDuration));
        }

        // This runs after the certificate image may have been loaded, so the views are hidden
        // regardless of the URL.
        if (!mApplySkillModel.isNeedCertImg) {
            hideCertViews();
        }

        tvYourself.setText(mApplySkillModel.skillYouself != null ? mApplySkillModel.skillYouself : "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // AudioPlayer is a shared instance, so playback started on this screen is stopped
        // explicitly when the screen is destroyed.
        AudioPlayer.getInstance()
            .stop();
    }

    @OnClick({
        R2.id.btn_look_sample
    })
    public void onCertSampleImageClick() {
        // The browser takes a list, so the single sample image is wrapped in a one-element list.
        ArrayList<String> images = new ArrayList<>();
        images.add(mApplySkillModel.certSampleImg);
        ImageBrowserActivity.startImageBrowserActivity(this, images);
    }

    @OnClick({
        R2.id.tvYourself
    })
    public void onYourselfClick(View view) {
        // The dialog starts with the current trimmed text. Confirming updates only the TextView;
        // submitSkill copies it into the model later.
        CommonInputDialog.newInstance(tvYourself.getText()
                .toString()
                .trim(), new CommonInputDialog.CommonInputDialogListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onConfirm(String content) {
                    tvYourself.setText(content);
                }

                @Override
                public void onDismiss() {

                }
            })
            .show(getSupportFragmentManager());
    }

    /**
     * Used only while the submit request runs. It is separate from uploadDialog.
     */
    private Dialog loadingDialog;

    @OnClick({
        R2.id.fl_skill_img
    })
    public void onChangeCertImageClick(View view) {
        ARouter.getInstance()
            .build("/photo/select")
            .withBoolean("preview", true)
            .navigation(this, 4000);
    }

    @Override
    public void closeLoadingDialog() {
        // Dismisses only a dialog that exists and is showing, so calling it before
        // showLoadingDialog does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            View view = LayoutInflater.from(this)
                .inflate(R.layout.progressdialog, null);
            // Created once. The back button can cancel it, but a touch outside cannot.
            loadingDialog = new Dialog(this, R.style.indeterminate_dialog);
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        loadingDialog.show();
    }

    @Override
    public void onSelectPhoto(final String photoPath) {
        // A missing file stops here with a toast, before any dialog or upload starts.
        if (!new File(photoPath).exists()) {
            ToastUtil.show(ChangeSkillActivity.this, getString(R.string.photo_not_exist));
            return;
        }

        showUploadDialog();

        register(TimelineUploader.uploadPhoto(photoPath)
            .subscribeWith(new SimpleObserver<FileUploadResult>() {
                @Override
                public void onNext(@Nullable FileUploadResult fileUploadResult) {
                    TimelineUploader.clearResults();
                    mApplySkillModel.skillCertImageKey = fileUploadResult.getResponseKey();

                    fl_skill_img.setBackground(null);
                    ImageLoader.displayRoundCornerImage(ivCertImage, "file://" + photoPath);

                    dismissUploadDialog();
                }

                @Override
                public void onError(Throwable e) {
                    // Uploader results are cleared on error as well as on success, before the
                    // dialog closes.
                    TimelineUploader.clearResults();
                    dismissUploadDialog();
                    ToastUtil.show(e.getMessage());
                }
            }));
    }

    private void dismissUploadDialog() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    @OnClick(R2.id.tvSkillConfirm)
    public void onSkillUpload(View view) {

        // With a new recording, the audio is uploaded first and submitSkill runs only inside the
        // success callback. Without one, submit uses whatever skillAudioKey the model already
        // holds.
        if (record_view.hasRecording()) {
            showUploadDialog();

            register(TimelineUploader.uploadAudio(audioPath)
                .subscribeWith(new SimpleObserver<FileUploadResult>() {
                    @Override
                    public void onNext(@Nullable FileUploadResult fileUploadResult) {
                        TimelineUploader.clearResults();
                        String audioKey = fileUploadResult.getResponseKey();
                        // An empty key leaves the model unchanged and submits nothing, without a
                        // message. The duration is stored as text, so a record time of 15 becomes
                        // "15".
                        if (!TextUtils.isEmpty(audioKey)) {
                            mApplySkillModel.skillAudioKey = audioKey;

                            mApplySkillModel.skillVoiceDuration = String.valueOf(record_view.getRecordTime());

                            submitSkill();
                        }

                        // This runs after submitSkill has started, so the loading dialog may
                        // already be showing when the upload dialog closes.
                        dismissUploadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        TimelineUploader.clearResults();
                        dismissUploadDialog();
                        ToastUtil.show(e.getMessage());
                    }
                }));
        } else {
            submitSkill();
        }
    }

    private void submitSkill() {
        // The self-introduction is copied from the view first, because the dialog updates only the
        // TextView.
        mApplySkillModel.skillYouself = tvYourself.getText()
            .toString()
            .trim();

        // The checks run in order, and only the first failing one sets a message: certificate key,
        // level, game role, audio key, then self-intro. For example, when isNeedCertImg is true
        // and there is no certificate key, the first message is shown even if the intro is also
        // empty. The level, role and audio are required only when the model flags them.
        String errMsg = null;
        if (mApplySkillModel.isNeedCertImg && TextUtils.isEmpty(mApplySkillModel.skillCertImageKey)) {
            errMsg = "请添加认证资料图";
        }
        else
            if (mApplySkillModel.hasSkillLevel() && TextUtils.isEmpty(mApplySkillModel.skillLevel)){
                errMsg = "请选择服务等级";
            }
            else
                if (mApplySkillModel.isNeedGameRole && TextUtils.isEmpty(mApplySkillModel.skillPlayWay)) {
                errMsg = "请选择擅长位置";
            }
            else
                if (mApplySkillModel.isNeedAudio && TextUtils.isEmpty(mApplySkillModel.skillAudioKey)) {
                errMsg = "请添加语音介绍";
            }
            else
             if (TextUtils.isEmpty(mApplySkillModel.skillYouself)) {
                errMsg = "请添加自我介绍";
            }

        // Any message stops the submit after a toast, and no request or loading dialog is started.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.show( errMsg);

            return;
        }

        // The request carries upload keys, not local paths. AudioTime is the stored duration text
        // and BriefDesc is the self-introduction.
        SkillApplyRequest request = new SkillApplyRequest();
        request.SkillId = mApplySkillModel.skillId;
        request.AudioTime = mApplySkillModel.skillVoiceDuration;
        request.BriefDesc = mApplySkillModel.skillYouself;
        request.GameRole = mApplySkillModel.skillPlayWay;
        request.SkillAudioUrl = mApplySkillModel.skillAudioKey;
        request.SkillCertImg = mApplySkillModel.skillCertImageKey;
        request.UserSkillId = mApplySkillModel.userSkillId;
        request.SkillLevel = mApplySkillModel.skillLevel;

        showLoadingDialog();
        // updateType selects the endpoint. A successful apply sends the user to the main entry
        // route. Any other type goes to the edit endpoint and returns a result. On failure, only
        // the loading dialog is closed.
        if (mApplySkillModel.updateType == ApplySkillModel.SkillUpdateType.SkillUpdateTypeApply) {
            //申请技能
            register(SkillManageRequests.skillApply2(request).subscribeWith(new ApiSubscriber<String>() {
                @Override
                protected void onSuccess(String result) {
                    super.onSuccess(result);

                    closeLoadingDialog();
                    if (mApplySkillModel.updateType == ApplySkillModel.SkillUpdateType.SkillUpdateTypeApply) {
                        navigateToMainAfterApply();
                    } else {
                        finishWithResult();
                    }
                }

                @Override
                protected void onFailure(Throwable e) {
                    closeLoadingDialog();
                }
            }));
        } else {
            //修改技能信息
            register(SkillManageRequests.skillEdit2(request).subscribeWith(new ApiSubscriber<String>() {
                @Override
                protected void onSuccess(String result) {
                    super.onSuccess(result);

                    closeLoadingDialog();

                    finishWithResult();
                }

                @Override
                protected void onFailure(Throwable e) {
                    closeLoadingDialog();
                }
            }));
        }
    }

    private void finishWithResult() {
        // Posts UpdateUserInfoEvent so that subscribers can refresh, and then shows the success
        // toast.
        EventBus.getDefault().post(new UpdateUserInfoEvent());

        ToastUtil.show("提交成功,请待等审核");

        Intent intent = new Intent();
        // Returns RESULT_OK with the user skill id and status "2" to the caller that started this
        // screen for a result, then closes it.
        intent.putExtra("UserSkillId", mApplySkillModel.userSkillId);
        intent.putExtra("SkillStatus", "2");
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    private void navigateToMainAfterApply() {
        // Unlike finishWithResult, this sets no result and does not finish this activity. It only
        // posts the event, shows the toast and navigates to the main entry route.
        EventBus.getDefault().post(new UpdateUserInfoEvent());

        ToastUtil.show("提交成功,请待等审核");

        ARouter.getInstance()
            .build("/main/entry")
            .navigation(this);
    }
}
