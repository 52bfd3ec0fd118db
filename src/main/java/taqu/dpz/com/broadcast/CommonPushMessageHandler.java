package taqu.dpz.com.broadcast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jallavo.taquapi.pojo.CategoryEntity;
import com.jallavo.taquapi.pojo.ConfigEntity;
import com.jallavo.taquapi.pojo.PushMessage;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.UserUtil;

import lantevan.util.Log;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.ShareBean;
import taqu.dpz.com.ui.activity.ArticleDetailActivity;
import taqu.dpz.com.ui.activity.CommonWebActivity;
import taqu.dpz.com.ui.activity.GoodAllCategoryActivity;
import taqu.dpz.com.ui.activity.GoodCategoryActivity;
import taqu.dpz.com.ui.activity.GoodDetailActivity;
import taqu.dpz.com.ui.activity.GoodTryoutDetailActivity;
import taqu.dpz.com.ui.activity.MsgActivity;
import taqu.dpz.com.ui.activity.OrderDetailActivity;
import taqu.dpz.com.ui.activity.PhotoViewActivity;
import taqu.dpz.com.ui.activity.RegisterActivity;
import taqu.dpz.com.ui.activity.SelectPayActivity;
import taqu.dpz.com.ui.activity.TryoutActivity;
import taqu.dpz.com.ui.activity.UserDetailActivity;
import taqu.dpz.com.ui.activity.VideoPreviewActivity;
import taqu.dpz.com.ui.dialog.ShareDialog;

/**
 * Turns a message type (PushMessage.MessageType_*) into the screen it names. createIntent builds
 * the Intent without starting it (home and category buttons, notices); showPushMessage acts on a
 * whole PushMessage (the H5 bridge): it starts that screen, or shows the text or the share sheet
 * for the types that have no screen.
 */
public class CommonPushMessageHandler {

    private static final String TAG = "CommonPushMessageHandler";

    /**
     * The Intent of the screen messageType names, with targetId (a goods, order, user, article or
     * tryout id) and url in the extras that screen reads; null when the type has no screen
     * (show text, share, data for H5, unknown) or the id or url it needs is missing.
     */
    public static Intent createIntent(Context context, int messageType, String targetId, String url) {
        Intent intent = null;
        switch (messageType) {
            case PushMessage.MessageType_Web:
                if (!TextUtils.isEmpty(url)) {
                    intent = new Intent(context, CommonWebActivity.class);
                    intent.putExtra("WEBURL_WEBACTIVITY_EXTRA", url);
                }
                break;
            case PushMessage.MessageType_Pay:
                // Only the order id is known here: its detail page shows the amount and pays it.
                if (!TextUtils.isEmpty(targetId)) {
                    intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("INTENT_EXTRA_KEY_ORDERID", targetId);
                }
                break;
            case PushMessage.MessageType_Chrom:
                if (!TextUtils.isEmpty(url)) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                break;
            case PushMessage.MessageType_Show_Image:
                if (!TextUtils.isEmpty(url)) {
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(url);
                    intent = new Intent(context, PhotoViewActivity.class);
                    intent.putExtra("INTENT_EXTRA_KEY_IMAGE_URLS", urls);
                }
                break;
            case PushMessage.MessageType_Show_Video:
                if (!TextUtils.isEmpty(url)) {
                    intent = new Intent(context, VideoPreviewActivity.class);
                    intent.putExtra("INTENT_EXTRA_KEY_VIDEO_PATH", (String) null);
                    intent.putExtra("INTENT_EXTRA_KEY_VIDEO_Remote_URL", url);
                }
                break;
            case PushMessage.MessageType_GoodDetail:
                if (!TextUtils.isEmpty(targetId)) {
                    intent = new Intent(context, GoodDetailActivity.class);
                    intent.putExtra("INTENT_EXTRA_KEY_GOODID", targetId);
                }
                break;
            case PushMessage.MessageType_Good_Category:
                // The category comes from the config's list; without a known id all categories
                // are shown instead.
                CategoryEntity category = findCategory(targetId);
                if (category != null) {
                    intent = new Intent(context, GoodCategoryActivity.class);
                    intent.putExtra("INTENT_EXTRA_ALL_CATEGORY_FROM", 1);
                    intent.putExtra("INTENT_EXTRA_CATEGORY_ENTITY", category);
                } else {
                    intent = allCategoriesIntent(context);
                }
                break;
            case PushMessage.MessageType_Good_All_Category:
                intent = allCategoriesIntent(context);
                break;
            case PushMessage.MessageType_Msg_List:
                intent = new Intent(context, MsgActivity.class);
                break;
            case PushMessage.MessageType_UserDetail:
                if (!TextUtils.isEmpty(targetId)) {
                    intent = new Intent(context, UserDetailActivity.class);
                    intent.putExtra("INTENT_EXTRA_USER_ID", targetId);
                }
                break;
            case PushMessage.MessageType_ArticleDetail:
                if (!TextUtils.isEmpty(targetId)) {
                    intent = new Intent(context, ArticleDetailActivity.class);
                    intent.putExtra("INTENT_EXTRA_ARTICLE_ID", targetId);
                }
                break;
            case PushMessage.MessageType_Tryout:
                // One tryout when its id is given, else the list of tryouts.
                if (!TextUtils.isEmpty(targetId)) {
                    intent = new Intent(context, GoodTryoutDetailActivity.class);
                    intent.putExtra("INTENT_EXTRA_KEY_Good_Tryoutid", targetId);
                } else {
                    intent = new Intent(context, TryoutActivity.class);
                }
                break;
            default:
                // Show_Text, Share and Trans_Data_To_H5 have no screen of their own.
                break;
        }
        if (intent != null && !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Acts on a message from the H5 bridge: a message that needs a signed-in user opens the login
     * screen when there is none; a payment with its amount opens the payment screen; text is shown
     * in a dialog; a share opens the share sheet; every other type starts its screen.
     */
    public static void showPushMessage(Activity activity, PushMessage message) {
        if (activity == null || message == null) {
            return;
        }
        if (message.needLogin == 1 && !UserUtil.isLoggedIn()) {
            RegisterActivity.launch(activity, false);
            return;
        }
        PushMessage.CommonData data = message.data;
        String targetId = firstOf(message.targetId, data == null ? null : data.targetId);
        String url = firstOf(message.url, data == null ? null : data.url);
        String title = firstOf(message.title, data == null ? null : data.title);
        String text = firstOf(message.message, data == null ? null : data.message);
        switch (message.messageType) {
            case PushMessage.MessageType_Show_Text:
                if (!TextUtils.isEmpty(text)) {
                    activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                            .setTitle(TextUtils.isEmpty(title) ? activity.getString(R.string.start_push_default_title) : title)
                            .setMessage(text)
                            .setPositiveButton(R.string.abn_taqu_confirm, null)
                            .show());
                }
                return;
            case PushMessage.MessageType_Share:
                activity.runOnUiThread(() -> showShare(activity, message, targetId, title, text));
                return;
            case PushMessage.MessageType_Pay:
                float amount = message.payMoney > 0 ? message.payMoney : data == null ? 0 : data.payMoney;
                if (!TextUtils.isEmpty(targetId) && amount > 0) {
                    Intent pay = new Intent(activity, SelectPayActivity.class);
                    pay.putExtra("INTENT_EXTRA_KEY_ORDERID", targetId);
                    pay.putExtra("INTENT_EXTRA_KEY_NEED_PAY_AMOUNT", String.format(java.util.Locale.US, "%.2f", amount));
                    activity.startActivity(pay);
                    return;
                }
                break;
            case PushMessage.MessageType_Show_Image:
                url = firstOf(message.imageUrl, firstOf(data == null ? null : data.src, url));
                break;
            case PushMessage.MessageType_Show_Video:
                url = firstOf(data == null ? null : data.src, url);
                break;
            default:
                break;
        }
        Intent intent = createIntent(activity, message.messageType, targetId, url);
        if (intent == null) {
            Log.d(TAG, "no screen for message type " + message.messageType);
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // An external link with no browser to open it.
            Log.d(TAG, "cannot open " + url + ": " + e.getMessage());
        }
    }

    /** The share sheet (WeChat, moments, Weibo, QQ zone, QQ, copy link) for the message. */
    private static void showShare(Activity activity, PushMessage message, String targetId, String title,
            String text) {
        ArrayList<ShareBean> shareList = new ArrayList<>();
        shareList.add(new ShareBean("微信好友", R.mipmap.abn_icon_wechat));
        shareList.add(new ShareBean("朋友圈", R.mipmap.abn_icon_friendcircle));
        shareList.add(new ShareBean("微博", R.mipmap.abn_icon_weibo));
        shareList.add(new ShareBean("QQ空间", R.mipmap.abn_icon_qq_zone));
        shareList.add(new ShareBean("QQ好友", R.mipmap.abn_icon_qq));
        shareList.add(new ShareBean("复制链接", R.mipmap.abn_icon_copy_link));
        // Share type 1 is an article, 2 a goods (the copied link differs).
        int shareType = "2".equals(message.type) ? 2 : 1;
        String content = firstOf(title, text);
        ShareDialog.newInstance(activity, shareList, shareType, content, message.imageUrl, targetId)
                .showWithCallback(new ShareDialog.SelectItemCallback() {
                    @Override
                    public void onItemSelected(String select, int position) {
                    }

                    @Override
                    public void onCancelled() {
                    }
                }, activity.getFragmentManager(), "push_share");
    }

    private static Intent allCategoriesIntent(Context context) {
        Intent intent = new Intent(context, GoodAllCategoryActivity.class);
        intent.putExtra("INTENT_EXTRA_ALL_CATEGORY_FROM", 1);
        return intent;
    }

    /** The config's category with this id, or null. */
    private static CategoryEntity findCategory(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        ConfigEntity config = ConfigUtil.getInstance().getConfig();
        if (config == null || config.getCategoryList() == null) {
            return null;
        }
        for (CategoryEntity category : config.getCategoryList()) {
            if (id.equals(category.getId())) {
                return category;
            }
        }
        return null;
    }

    private static String firstOf(String first, String second) {
        return TextUtils.isEmpty(first) ? second : first;
    }
}
