/*
 * Shows a one-column wheel picker in a dialog and returns the chosen string to the caller. start
 * passes the list as the "datasource" extra, onCreate copies it into dataSource or finishes when
 * it is missing or empty, and showWheelDialog builds the view and the dialog only once. Confirm
 * sets RESULT_OK with the chosen string under "result" and then cancels the dialog, and the cancel
 * listener finishes the activity. Every close of the dialog therefore ends the activity, and
 * without confirm the caller gets Activity's default RESULT_CANCELED.
 */
package cn.fenlador.core.user.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenlador.baselib.utils.DialogUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.view.spinnerwheel.AbstractWheel;
import cn.fenlador.core.view.spinnerwheel.wheeladapter.WheelItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleWheelActivity extends Activity {

    private Dialog dialog;
    private View contentView;
    private AbstractWheel wheel;
    /**
     * The adapter holds this same list, so the wheel and the confirm handler index the same items.
     */
    private ArrayList<String> dataSource = new ArrayList<>();

    public static void start(Activity activity, ArrayList<String> dataSource, int requestCode) {
        // A null list launches nothing, while an empty list does launch and onCreate then finishes
        // right away.
        if (dataSource == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, SingleWheelActivity.class);
        intent.putStringArrayListExtra("datasource", dataSource);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }

        List<String> dataList = getIntent().getStringArrayListExtra("datasource");

        if (dataList != null && dataList.size() > 0) {
            dataSource.addAll(dataList);
        } else {
            finish();
            return;
        }
        showWheelDialog();
    }

    private void showWheelDialog() {
        // The view and dialog are each created only on the first call, so calling again just shows
        // the existing dialog.
        if(contentView == null){
            contentView = LayoutInflater.from(this).inflate(R.layout.dialog_singlewheel_layout, null);
            final TextView viewCancel = contentView.findViewById(R.id.cancel);
            final TextView viewConfirm = contentView.findViewById(R.id.confirm);
            wheel = contentView.findViewById(R.id.mSingleWheel);
            viewCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
            });
            viewConfirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (wheel != null) {
                        // Example: with items ["a", "b", "c"] and the wheel on index 1, the result
                        // is "b". An index of size or more sets no result, and the dialog still
                        // closes.
                        int current = wheel.getCurrentItem();
                        if (dataSource != null && dataSource.size() > current) {
                            String selectValue = dataSource.get(current);
                            Intent intent = new Intent();
                            intent.putExtra("result", selectValue);
                            setResult(Activity.RESULT_OK, intent);
                        }
                    }

                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
            });

            DataWheelAdapter mAdapter = new DataWheelAdapter(this, dataSource);
            wheel.setViewAdapter(mAdapter);
            // The wheel opens on the first item.
            wheel.setCurrentItem(0);
        }
        if (dialog == null) {
            dialog = DialogUtil.getMenuDialog(this, contentView);
            dialog.setCanceledOnTouchOutside(true);
            // Cancelling by button, by confirm or by touching outside ends in this listener, which
            // finishes the activity.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
        dialog.show();
    }

    public class DataWheelAdapter extends WheelItemAdapter {

        private List<String> items;

        public DataWheelAdapter(Context context, List<String> items) {
            // setItemTextResource names the TextView in item_single_wheel that holds each item's
            // text.
            super(context, R.layout.item_single_wheel, 0);
            this.items = items;

            setItemTextResource(R.id.mSingleWheelTV);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItemView(int index, View convertView, ViewGroup parent) {
            // getItemText returns an empty string, so the text is written here after the
            // superclass builds the row: items.get(index) goes into mSingleWheelTV.
            View view = super.getItemView(index, convertView, parent);
            TextView item = view.findViewById(R.id.mSingleWheelTV);
            item.setText(items.get(index));
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "";
        }
    }
}
