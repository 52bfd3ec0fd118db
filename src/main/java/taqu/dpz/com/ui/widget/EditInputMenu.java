/*
 * Bottom input menu with picture, video, goods and text buttons, plus an embedded goods-link
 * panel. Construction inflates the layout, binds the fields with ButterKnife and prepares the
 * panel's grid. The host must then call setupClickListeners before any button reacts. Picture and
 * video taps go to the ChatInputMenuListener, the goods button toggles the panel, and the text
 * button hides the panel and shows the soft keyboard. getGoodEntities reads the goods the panel
 * currently shows.
 */
package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.GoodEntity;

import lantevan.util.Log;

import java.util.ArrayList;

import taqu.dpz.com.R;

public class EditInputMenu extends ChatPrimaryMenuBase implements View.OnClickListener {


    @Bind(R.id.good_link_view)
    EditGoodLinkMenu goodLinkView;
    @Bind(R.id.ib_activity_article_edit_good)
    ImageButton ibActivityArticleEditGood;
    @Bind(R.id.ib_activity_article_edit_pic)
    ImageButton ibActivityArticleEditPic;
    @Bind(R.id.ib_activity_article_edit_video)
    ImageButton ibActivityArticleEditVideo;
    @Bind(R.id.ll_menu_container)
    LinearLayout llMenuContainer;
    @Bind(R.id.ib_activity_article_edit_text)
    ImageButton ibActivityArticleEditText;

    public final String tag = getClass().getSimpleName();

    public interface ChatInputMenuListener {
        void onPictureSelected();

        void onVideoSelected();
    }

    private ChatInputMenuListener menuListener;


    boolean initialized = false;

    private int currentMode = 1;

    public EditInputMenu(Context context) {
        super(context);
        initView();
    }


    public EditInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditInputMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ArrayList<GoodEntity> getGoodEntities(){
        return goodLinkView.getSelectGood();
    }

    @Override
    public void setupViews() {

    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.abn_taqu_chat_input, this, true);
        // Binding must follow inflation, because the bound fields are found among the views just
        // inflated; goodLinkView stays null until this call returns.
        ButterKnife.bind(this);
        // Replaces the adapter that the panel created in its own constructor with a new, empty
        // one.
        goodLinkView.setupRecycler(getContext());
    }

    public void hideGoodLinkView() {
        goodLinkView.setVisibility(GONE);
    }

    @Override
    public EditText getEditText() {
        return null;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void setHint(CharSequence charSequence) {

    }


    public void setupClickListeners() {
        // Setup starts with the button row hidden; setLlMenuContainerVisible brings it back.
        llMenuContainer.setVisibility(GONE);
        ibActivityArticleEditGood.setOnClickListener(this);
        ibActivityArticleEditPic.setOnClickListener(this);
        ibActivityArticleEditVideo.setOnClickListener(this);
        ibActivityArticleEditText.setOnClickListener(this);
    }

    public void setLlMenuContainerVisible(boolean visible) {
        if (visible) {
            llMenuContainer.setVisibility(VISIBLE);
        } else {
            llMenuContainer.setVisibility(GONE);
        }
    }

    public void setGiftMenuItemClickListener(EditGoodLinkMenu.GiftMenuItemClickListener itemClickListener) {
        goodLinkView.setGiftMenuItemClickListener(itemClickListener);
    }

    @Override
    public void onClick(View view) {
        Log.d(tag,"======view"+view);
        if (view == ibActivityArticleEditGood) {
            toggleGoodLink();

            Log.d(tag,"=======ibActivityArticleEditGood"+goodLinkView.getVisibility());
        } else if (view == ibActivityArticleEditPic) {
            // menuListener must be set through setChatInputMenuListener before any picture or
            // video tap, otherwise this call throws NullPointerException.
            menuListener.onPictureSelected();
        } else if (view == ibActivityArticleEditVideo) {
            menuListener.onVideoSelected();
        } else if (view == ibActivityArticleEditText){
            goodLinkView.setVisibility(GONE);
            setSoftInputVisible(true);
        }
    }


    public void toggleGoodLink() {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the panel is
        // shown.
        if (goodLinkView.getVisibility() == View.VISIBLE) {
            dismissGoodLink();
        } else {
            showGoodLink();
        }
    }

    public void dismissGoodLink() {
        goodLinkView.setVisibility(GONE);
    }

    public void showGoodLink(){
        // Hides the soft keyboard first, so the keyboard and the panel are not on screen together.
        hideSoftInput();
        goodLinkView.setVisibility(VISIBLE);
    }
}
