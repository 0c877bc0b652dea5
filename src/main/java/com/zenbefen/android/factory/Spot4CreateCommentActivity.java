/*
 * Screen for posting a comment or a reply to a thread. onCreate reads sign, topic, thread and
 * reply ids and the sendComment flag from the "extra" bundle, looks up the module's API map by
 * sign, and then wires up the views. Submit requires a network and non-empty text; it disables the
 * button, rebuilds params and posts them to the "tuwenol_comment_create" address. A valid response
 * shows a toast built from the server's text and sets result 111. goBack posts a "finishComment"
 * event for the same sign and closes with a slide-out animation.
 */
package com.zenbefen.android.factory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modspotbase.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.CustomToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @describe 创建评论|回复
 */
public class Spot4CreateCommentActivity extends Activity {
    private Context mContext;
    private TextView mSubmitTv,mShareTitle;
    private  TextView mCloseView  ;
    private EditText mContent;
    private String content,sign;
    private Map<String, String> api_data;
    private String topic_id;
    private String thread_id;
    private String reply_id;
    private boolean sendComment;
    /**
     * Rebuilt by initParams on every submit, so it always carries the text at the moment of the
     * click.
     */
    HashMap<String, Object> params;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        setContentView(R.layout.spot1_create_comment_layout);
        setFullScreen();
        getIntentData();
        initViews();
    }
    /**
     * Both modes send the same four keys with type "comment"; reply mode adds reply_id, which is
     * null if the bundle had none.
     */
    private void initParams(){
        if(sendComment){
            params = new HashMap<String, Object>();
            params.put("content",content);
            params.put("topic_id",topic_id);
            params.put("thread_id",thread_id);
            params.put("type","comment");
        }else{
            params = new HashMap<String, Object>();
            params.put("content",content);
            params.put("topic_id",topic_id);
            params.put("thread_id",thread_id);
            params.put("type","comment");
            params.put("reply_id",reply_id);
        }

    }
    /**
     * 设置界面全屏
     */
    private void setFullScreen() {
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only the width is stretched to the display; the height keeps the layout's value.
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
    }

    private void getIntentData(){
        Bundle bundle = getIntent().getBundleExtra("extra");
        // Without a bundle, sign is "", the ids stay null and sendComment is false, so the screen
        // opens in reply mode.
        sign = bundle!=null?bundle.getString("sign"):"";
        if (bundle != null) {
            topic_id =bundle.getString("topic_id");
            thread_id = bundle.getString("thread_id");
            reply_id = bundle.getString("reply_id");
            sendComment =bundle.getBoolean("sendComment");
        }
        Map<String, String> module_data = ConfigureUtils.getModuleData(sign);
        // Stays null when no module data exists for sign; it is passed to ConfigureUtils.getUrl as
        // it is.
        api_data = module_data!= null? ConfigureUtils.toMap(module_data.get("api")) : null;
    }

    private void initViews() {
        mSubmitTv = this.findViewById(R.id.comment_submit_to);
        mCloseView = this.findViewById(R.id.comment_cancle_btn);
        mShareTitle = this.findViewById(R.id.share_title);
        if(sendComment){
            mShareTitle.setText(getResources().getString(R.string.spot_live_send_comment));
        }else{
            mShareTitle.setText(getResources().getString(R.string.spot_live_send_reply));
        }
        mCloseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        mSubmitTv.setOnClickListener(new OnClickEffectiveListener() {

            @Override
            public void onClickEffective(View v) {
                if (Util.isConnected()) {
                    createComment();
                } else {
                    CustomToast.showToast(Spot4CreateCommentActivity.this, R.string.no_connection, 100);
                }
            }
        });

        mContent = this.findViewById(R.id.comment_edit_input);
    }

    public void goBack() {
        EventUtil.getInstance().post(sign, "finishComment", null);
        finish();
        overridePendingTransition(R.anim.slide_null, R.anim.slide_out_bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity, meaning no child view consumed it, closes the
        // screen; returning true consumes the event.
        goBack();
        return true;
    }

    private void createComment() {

        content = mContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            CustomToast.showToast(this, R.string.create_comment_content, 100);
        } else {
            // Blocks a second submit while the request is pending; both the success and the error
            // callbacks turn it back on.
            mSubmitTv.setClickable(false);
            initParams();

            String url = ConfigureUtils.getUrl(api_data, "tuwenol_comment_create");
            DataRequestUtil.getInstance(mContext).post(url, new DataRequestUtil.SuccessResponseListener() {
                @Override
                public void successResponse(String t) {

                    // An invalid response skips the toast and the result but still closes the
                    // screen; a request error instead leaves it open for another try.
                    if (ValidateHelper.isHogeValidData(mContext, t)) {
                       String copywriting="";
                        String copywriting_credit="";
                        try{
                            // The response is read as a JSON array whose first element is an
                            // object; any parse failure leaves both texts empty and falls back to
                            // the default message.
                            JSONObject obj=(JSONObject) new JSONArray(t).get(0);
                            if(obj!=null){
                                if(obj.has("copywriting")){
                                    copywriting=JsonUtil.parseJsonBykey(obj,"copywriting");
                                }
                                if(obj.has("copywriting_credit")){
                                    copywriting_credit=JsonUtil.parseJsonBykey(obj,"copywriting_credit");
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    String showText;
                        if(Util.isEmpty(copywriting)){
                          showText=getResources().getString(R.string.spot_live_send_success);
                        }else{
                            showText=copywriting;
                        }
                        // The credit text is added after a full-width comma even when the default
                        // message is used: "Posted" plus "+5" shows "Posted，+5".
                        if(!Util.isEmpty(copywriting_credit)){
                            showText +="，"+copywriting_credit;
                        }
                        CustomToast.showToast(mContext, showText,
                                102);
                        // Result 111 is set only when the server's data is valid.
                        setResult(111);
                    }
                    goBack();
                    mSubmitTv.setClickable(true);
                }

            }, new DataRequestUtil.ErrorResponseListener() {
                @Override
                public void errorResponse(String strError) {
                    mSubmitTv.setClickable(true);
                    ValidateHelper.showFailureError(Spot4CreateCommentActivity.this, strError);
                }
            }, params);

        }
    }

}
