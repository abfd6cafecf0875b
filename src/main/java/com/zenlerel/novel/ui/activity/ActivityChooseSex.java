/*
 * Lets the user pick one of three reading preferences (MALE, FEMALE or ICIYUAN), stores it in
 * ReadSettings and then leaves the screen. Each select method sets one flag, clears the other two
 * and mirrors that on the three buttons, so the flags and the checked states move together. The
 * intent_from extra decides the flow. With 0, saving the choice starts a default-shelf request
 * whose books are saved to BookDatabase before ActivityMain opens. With 1, the saved choice is
 * preselected, a back button is shown, and the screen just finishes after saving.
 */
package com.zenlerel.novel.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivity;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.model.bean.BeanShelfHead;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.model.daos.DaoBeanShelf;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.ReadSettings;
import com.zenlerel.novel.util.ToastHelper;
import com.zenlerel.novel.widght.DrawableCenterButton;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ActivityChooseSex extends BaseActivity {

    @BindView(R.id.rb_sex_male)
    DrawableCenterButton rbSexMale;
    @BindView(R.id.rb_sex_female)
    DrawableCenterButton rbSexFemale;
    @BindView(R.id.rb_sex_iciyuan)
    DrawableCenterButton rbSexIciyuan;
    @BindView(R.id.ar_start_read)
    View arStartRead;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * After initViews has run, exactly one of these flags is true, because every select method
     * sets its own and clears the other two; onClick reads them in the order male, female,
     * ICIYUAN.
     */
    private boolean maleSelected = false;
    private boolean femaleSelected = false;
    private boolean iciyuanSelected = false;

    /**
     * Handle of the pending default-shelf request; it is disposed before a new request starts, so
     * a second tap does not leave two requests delivering books.
     */
    private Disposable subscription;
    /**
     * Built only when the returned book list is non-empty, from its first book.
     */
    private BeanShelfHead shelfHead;

    /**
     * 0: 引导页
     * 1：二级页
     */
    private int fromType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_sex;
    }


    @Override
    protected void initViews() {
        ImmersionBar.with(this).transparentStatusBar().
                statusBarDarkFont(true).
                init();

        // A missing extra gives 0, and any value other than 1 follows the first-run branch below.
        fromType = getIntent().getIntExtra("intent_from", 0);
        if (fromType == 1) {
            // Any stored value other than MALE or FEMALE, including null, falls through to
            // selectIciyuan, because TextUtils.equals returns false for those.
            if (TextUtils.equals(ReadSettings.getInstance().getBookTypeSex(), "MALE")) {
                selectMale();
            } else if (TextUtils.equals(ReadSettings.getInstance().getBookTypeSex(), "FEMALE")) {
                selectFemale();
            } else {
                selectIciyuan();
            }
            ivBack.setVisibility(View.VISIBLE);
        } else {
            // On the first-run path FEMALE is preselected and the back button keeps its layout
            // visibility.
            selectFemale();
        }

        // Makes the start button focusable in touch mode and requests focus for it, so focus lands
        // there when the screen opens.
        arStartRead.setFocusableInTouchMode(true);
        arStartRead.setFocusable(true);
        arStartRead.requestFocus();
    }


    @OnClick({R.id.rb_sex_male, R.id.rb_sex_female, R.id.rb_sex_iciyuan, R.id.ar_start_read, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_sex_male:
                selectMale();

                break;
            case R.id.rb_sex_female:
                selectFemale();
                break;
            case R.id.rb_sex_iciyuan:
                selectIciyuan();
                break;
            case R.id.ar_start_read:
                // Guard for the case where no flag is set: it shows a hint and keeps the user on
                // this screen without saving anything.
                if (!femaleSelected && !maleSelected && !iciyuanSelected) {
                    ToastHelper.showShort(getResources().getString(R.string.choose_sex_hint));
                    return;
                }

                // These are the same strings initViews compares against, so a value saved here
                // preselects the same button the next time the screen opens with intent_from 1.
                if (maleSelected) {
                    ReadSettings.getInstance().setBookTypeSex("MALE");
                } else if (femaleSelected) {
                    ReadSettings.getInstance().setBookTypeSex("FEMALE");
                } else {
                    ReadSettings.getInstance().setBookTypeSex("ICIYUAN");
                }
                // Only the first-run path fetches a default shelf; loadDefaultShelf opens the main
                // screen itself, both on success and on error.
                if (fromType == 0) {
                    loadDefaultShelf();
                } else {
                    finish();
                }
                break;

        }
    }

    private void selectFemale() {
        maleSelected = false;
        femaleSelected = true;
        iciyuanSelected = false;

        rbSexMale.setChecked(false);
        rbSexFemale.setChecked(true);
        rbSexIciyuan.setChecked(false);
    }

    private void selectMale() {
        maleSelected = true;
        femaleSelected = false;
        iciyuanSelected = false;

        rbSexMale.setChecked(true);
        rbSexFemale.setChecked(false);
        rbSexIciyuan.setChecked(false);
    }

    private void selectIciyuan() {
        maleSelected = false;
        femaleSelected = false;
        iciyuanSelected = true;

        rbSexMale.setChecked(false);
        rbSexFemale.setChecked(false);
        rbSexIciyuan.setChecked(true);
    }


    /**
     * Requests the default shelf for the choice just saved, unwraps its book list and hands it to
     * onBooksLoaded; on any error it skips saving and goes straight to gotoMain. Both subscribeOn
     * and observeOn use Schedulers.io, so the callbacks, including gotoMain, run on an io thread.
     */
    private void loadDefaultShelf() {
        if (subscription != null) {
            subscription.dispose();
        }

        subscription = RxUtils.getsInstance().createService().getShelfDefault(ReadSettings.getInstance().getBookTypeSex())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<DaoBeanShelf, List<CollBookBean>>() {
                    @Override
                    public List<CollBookBean> apply(DaoBeanShelf daoBeanShelf) throws Exception {
                        return daoBeanShelf.getData();
                    }
                })
                .subscribe(new Consumer<List<CollBookBean>>() {
                    @Override
                    public void accept(List<CollBookBean> beanShelfData) throws Exception {
                        onBooksLoaded(beanShelfData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        gotoMain();
                    }
                });
        addDisposable(subscription);
    }

    /**
     * Sets lastRead to "0" on every returned book, saves the list asynchronously, records the
     * first book as the shelf head, then opens the main screen; an empty list skips the shelf head
     * but still navigates.
     */
    private void onBooksLoaded(List<CollBookBean> collBookBeans) {
        for (int i = 0; i < collBookBeans.size(); i++) {
            collBookBeans.get(i).setLastRead("0");
        }
        BookDatabase.getInstance().saveCollBooksWithAsync(collBookBeans);
        saveShelfHead(collBookBeans);
        gotoMain();
    }

    private void saveShelfHead(List<CollBookBean> body) {
        if (body.size() > 0) {
            // The head copies the first book's id, title, nickname, cover, last chapter, character
            // count and introduction, with fixed values "1" and "0" in the first and sixth
            // arguments.
            shelfHead = new BeanShelfHead("1", body.get(0).getId(), body.get(0).getTitle(), body.get(0).getNickname(), body.get(0).getFront_cover(), "0", body.get(0).getLastChapter(), body.get(0).getChar_num(), body.get(0).getIntroduction());
            BookDatabase.getInstance().saveBookShelfHead(shelfHead);
        }
    }

    /**
     * Finishing after the navigation keeps this choice screen out of the back stack.
     */
    private void gotoMain() {
        IntentNavigator.gotoActivity(ActivityChooseSex.this, ActivityMain.class);
        finish();
    }
}
