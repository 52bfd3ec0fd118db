/*
 * Shows a bottom-anchored share sheet. newInstance packs the share items, share type, text, image
 * source and id into the fragment arguments. onCreateView binds the grid, reads those arguments
 * back, fills the grid through ShareAdapter and builds one web media object that all platform
 * shares reuse. A tap picks its action purely by grid position: the WEIXIN, WEIXIN_CIRCLE, SINA or
 * QQ platform, or copying a product link to the clipboard. Share outcomes come back through
 * shareListener, which toasts on the host activity; the grid exists only between onCreateView and
 * onDestroyView.
 */
package taqu.dpz.com.ui.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import lantevan.util.DeviceUtils;
import lantevan.util.Log;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.ShareBean;
import taqu.dpz.com.ui.adapter.ShareAdapter;
import taqu.dpz.com.ui.widget.ToastUtils;

public class ShareDialog extends DialogFragment implements View.OnClickListener{
    @Bind(R.id.gv_share)
    GridView gvShare;

    private View rootView;
    private ShareAdapter adapter;
    private List<ShareBean> shareBeans;
    private int shareType;
    private String shareUrl;
    private String shareId;
    private String shareContent;

    //定义接口
    public interface SelectItemCallback {
        void onItemSelected(String select, int position);

        void onCancelled();
    }

    private SelectItemCallback callback;

    //有参展示
    public void showWithCallback(SelectItemCallback callback, FragmentManager fm, String tag) {
        // The dialog is shown only when the manager holds no fragment under this tag, so repeated
        // calls with the same tag do not stack sheets. The callback is replaced even when nothing
        // is shown.
        this.callback = callback;
        if (fm.findFragmentByTag(tag) == null) {
            super.show(fm, tag);
        }
    }

    /**
     * Sent as the text part of the two WEIXIN shares only; the SINA and QQ shares carry just the
     * web media, whose title holds the same sentence.
     */
    public static final String SHARE_TEXT = " 安利一个老司机社区给你，来不及了，快上车~";
    /**
     * Set by newInstance and again on each attach, so it follows the current host; every share
     * action and toast uses it instead of getActivity().
     */
    Activity hostActivity;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so onCreate is the place for it; later
        // calls would not restyle the dialog already built.
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_share);
    }

    @Override public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so size and gravity are applied here. Its width is
        // 90% of the screen width and its height 40% of the screen height, truncated to whole
        // pixels: a 1080x1920 screen gives 972x768.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout((int) (DeviceUtils.getScreenWidth(getActivity()) * 0.9),
                (int) (DeviceUtils.getScreenHeight(getActivity()) * 0.4));
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls gvShare through the generated binder. Nothing in this class touches the grid after
        // this call until the next onCreateView binds it again.
        ButterKnife.unbind(this);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.abn_taqu_dialog_share, container, false);
        // Binding must come before setupViews, because setupContent sets the adapter and click
        // listener on gvShare.
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    public static ShareDialog newInstance(Activity activity, ArrayList<ShareBean> shareBeans, int shareType, String shareContent, String shareUrl,
            String shareId) {
        // These key strings must match the ones setupContent reads back. The arguments are kept
        // across fragment recreation, while hostActivity is only a plain field.
        Bundle args = new Bundle();
        args.putSerializable("INTENT_EXTRA_KEY_SHARE_BEAN_LIST", shareBeans);
        args.putInt("INTENT_EXTRA_KEY_SHARE_TYPE", shareType);
        args.putString("INTENT_EXTRA_KEY_SHARE_CONTENT", shareContent);
        args.putString("INTENT_EXTRA_KEY_SHARE_URL", shareUrl);
        args.putString("INTENT_EXTRA_KEY_SHARE_ID", shareId);
        ShareDialog fragment = new ShareDialog();
        fragment.hostActivity = activity;
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews() {
        setupContent();
        // Runs after setupContent because it needs shareUrl and shareContent, which setupContent
        // has just read from the arguments.
        initMedia();
    }

    private void setupContent() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //返回键与Home键不会同时成立，按键事件实际都不拦截
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (keyCode == KeyEvent.KEYCODE_HOME) {
                        return true;
                    }
                    return false;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        // With the key listener never consuming a key, back reaches the dialog and cancels it, and
        // a tap outside the sheet cancels it as well.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        // A window feature must be requested before the dialog's content is set, which is why this
        // happens while the view is still being created.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//无原始背景
        // This is the same ArrayList stored by newInstance. The click handler acts on positions 0,
        // 1, 2, 4 and 5, so the list order has to line up with that mapping.
        shareBeans = (List<ShareBean>) getArguments().get("INTENT_EXTRA_KEY_SHARE_BEAN_LIST");
        shareType = getArguments().getInt("INTENT_EXTRA_KEY_SHARE_TYPE");
        shareUrl = getArguments().getString("INTENT_EXTRA_KEY_SHARE_URL");
        shareId = getArguments().getString("INTENT_EXTRA_KEY_SHARE_ID");
        shareContent = getArguments().getString("INTENT_EXTRA_KEY_SHARE_CONTENT");
        adapter = new ShareAdapter(getActivity(), shareBeans);
        gvShare.setAdapter(adapter);
        gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 3, and any position above 5, matches no branch and only reaches the
                // dismiss at the end.
                if (position == 0) {
                    // When the app is missing, the early return skips the dismiss below, so the
                    // sheet stays open behind the warning toast.
                    if (!DeviceUtils.isWeixinInstalled(hostActivity)) {
                        ToastUtils.showWarningToast(hostActivity,"您未安装微信,请安装后再试!");
                        return;
                    }
                    // Position 1 shares to the WeChat moments platform, so it checks for WeChat
                    // like position 0.
                    new ShareAction(hostActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                                                 .withMedia(webMedia)
                                                 .withText(SHARE_TEXT)
                                                 .setCallback(shareListener)
                                                 .share();
                } else if (position == 1) {
                    if (!DeviceUtils.isWeixinInstalled(hostActivity)) {
                        ToastUtils.showWarningToast(hostActivity,"您未安装微信,请安装后再试!");
                        return;
                    }
                    new ShareAction(hostActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                 .withMedia(webMedia)
                                                 .withText(SHARE_TEXT)
                                                 .setCallback(shareListener)
                                                 .share();
                } else if (position == 2) {
                    // The SINA branch has no install check and sends no SHARE_TEXT, only the web
                    // media.
                    new ShareAction(hostActivity).setPlatform(SHARE_MEDIA.SINA)
                                                 .withMedia(webMedia)
                                                 .setCallback(shareListener)
                                                 .share();
                } else if (position == 4) {
                    if (!DeviceUtils.isQQInstalled(hostActivity)) {
                        ToastUtils.showWarningToast(hostActivity,"您未安装QQ,请安装后再试!");
                        return;
                    }
                    new ShareAction(hostActivity).setPlatform(SHARE_MEDIA.QQ)
                                                 .withMedia(webMedia)
                                                 .setCallback(shareListener)
                                                 .share();
                } else if (position == 5){
                    // The copied text depends only on shareType and shareId; the share media built
                    // in initMedia plays no part in it.
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    String link = "";
                    // For type 1 the detail page link is used and for type 2 the goods page link,
                    // each followed by "?id=" plus shareId and "&t=0". For example, id 42 ends
                    // with "?id=42&t=0". Any other type copies an empty string but still shows the
                    // copied toast, and a null shareId is appended as the text "null".
                    if (shareType == 1){
                         link = "http://shop.example/sexmall/detail.html"
                                 .concat("?id=" + shareId)
                                 .concat("&t=0");
                    } else if (shareType == 2){
                        link = "http://shop.example/sexmall/goods.html"
                                .concat("?id=" + shareId)
                                .concat("&t=0");
                    }
                    cm.setText(link.trim());
                    Log.d("===="+"link"+link+"==="+"id"+shareId);
                    ToastUtils.show(getActivity(), "已复制到粘贴板");
                }
                // Reached after every branch except the early returns for a missing app, so the
                // sheet closes right after share() starts. The listener's later callbacks toast
                // through hostActivity and do not depend on this view.
                dismiss();
            }
        });
    }
    /**
     * Built once per view creation by initMedia and passed to all four platform actions. It is
     * null until setupViews has run.
     */
    private UMWeb webMedia;
    private void initMedia() {
        Log.d("=====initMedia"+shareUrl);
        // The web link is fixed here. shareUrl does not set the link; it is used only as the
        // thumbnail image source below.
        webMedia = new UMWeb("http://www.baidu.com");
        webMedia.setTitle(" 安利一个老司机社区给你，来不及了，快上车~");
        // A non-empty shareUrl becomes a remote thumbnail image. An empty or null value falls back
        // to the launcher icon.
        if(!StringUtil.isEmpty(shareUrl)){
            webMedia.setThumb(new UMImage(hostActivity, shareUrl));
        } else {
            webMedia.setThumb(new UMImage(hostActivity, R.mipmap.ic_launcher));
        }
        webMedia.setDescription(shareContent);
    }

    /**
     * onResult toasts the platform name with a success message and dismisses the fragment. onError
     * and onCancel only toast, and onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override public void onStart(SHARE_MEDIA share_media) {

        }

        @Override public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(hostActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            ShareDialog.this.dismiss();
        }

        @Override public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(hostActivity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so its message is logged only when one is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(hostActivity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override public void onClick(View view) {
    }
}
