/*
 * A configurable dialog that shows either a message or a plain list under a title and icon, with
 * optional OK and Cancel buttons. The constructor only stores its arguments. Views are looked up
 * and filled in onCreate, which runs when the dialog is first shown. Pressing OK passes true, the
 * stored rate-us, bookmark and exit flags, and the url back through DialogResponse, then
 * dismisses. Cancel only dismisses, so the callback never hears of it.
 */
package com.pelsalia.manpages.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalia.manpages.R;

public class CustomDialogBox extends Dialog {

    private Activity activity;

    private DialogResponse dialogResponse = null;
    private Button saveButton, cancelButton;
    private String titleText, messageText, okButtonText,url;
    private String[] listItems;
    private Drawable titleIcon;
    ListView dialogList;
    ImageView dialogImage;
    TextView dialogTitle, dialogText;

    /**
     * isList picks the list or the message view, and the show flags hide or show the buttons.
     * isRateUs, isBookmark and isExit travel unchanged to DialogResponse, so the caller can tell
     * which kind of dialog was confirmed.
     */
    private boolean isList, showOkButton, showCancelButton, isRateUs, isBookmark, isExit, isHttpLink;

    public CustomDialogBox(Activity context, Drawable titleIcon, String titleText, String messageText, boolean isList, String[] listItems, boolean showOkButton, String okButtonText, boolean showCancelButton,
                           boolean isRateUs, boolean isBookmark, boolean isExit,boolean isHttpLink, String url, DialogResponse dialogResponse) {
        super(context);
        activity = context;
        this.titleIcon = titleIcon;
        this.titleText = titleText;
        this.messageText = messageText;
        this.isList = isList;
        this.listItems = listItems;
        this.showOkButton = showOkButton;
        this.okButtonText = okButtonText;
        this.showCancelButton = showCancelButton;
        this.isRateUs = isRateUs;
        this.isBookmark = isBookmark;
        this.isExit = isExit;
        this.isHttpLink = isHttpLink;
        this.url = url;
        this.dialogResponse = dialogResponse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.input_dialog_layout);

        // Widens the window to the full screen width, since a dialog otherwise wraps its content
        // width.
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(param);

        saveButton = (Button) findViewById(R.id.ok_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);

        dialogTitle = (TextView) findViewById(R.id.title);
        dialogText = (TextView) findViewById(R.id.dialog_text);
        dialogList = (ListView) findViewById(R.id.dialog_list);
        dialogImage = (ImageView) findViewById(R.id.icon);

        dialogTitle.setText(titleText);

        dialogImage.setImageDrawable(titleIcon);

        if (isList) {
            dialogList.setVisibility(View.VISIBLE);
            dialogText.setVisibility(View.GONE);
            // listItems must be non-null here. ArrayAdapter renders each string in the platform
            // simple_list_item_1 row.
            ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, android.R.id.text1, listItems);
            dialogList.setAdapter(modeAdapter);
        } else {
            dialogList.setVisibility(View.GONE);
            dialogText.setVisibility(View.VISIBLE);
            dialogText.setText(messageText);
        }
        if (showOkButton) {
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setText(Util.changeFontOf(okButtonText));
        } else {
            saveButton.setVisibility(View.GONE);
        }
        if (showCancelButton) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(Util.changeFontOf("CANCEL"));
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // Runs for both branches and replaces the plain text set above with the Util.changeFontOf
        // version. In list mode the text view stays hidden.
        dialogText.setText(Util.changeFontOf(messageText));
        // Clicks on list entries have no effect, so no item choice reaches DialogResponse.
        dialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        saveButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null callback is allowed, and the dialog then just closes.
                if (dialogResponse != null) {
                    dialogResponse.processFinish(true,isRateUs,isBookmark,isExit,url);
                }
                dismiss();

            }
        });
        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }


}
