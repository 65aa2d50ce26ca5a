/*
 * Shows a list of car brands read from a local SQLite table. Picking a brand slides in a fragment
 * that lists that brand's models. onCreate finds the views, attaches search, letter-index and
 * click listeners, and then binds the brand query to the list. The cursor and database stay open
 * for the adapter until onDestroy. The back key first hides the models fragment and only leaves
 * the screen once it is hidden.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.car.database.CarModelsDbHelper;
import com.bellabex.car.usercar.CarModelAdapter;
import com.bellabex.car.usercar.CarModelBrandFragment;
import com.bellabex.car.usercar.RightCharacterListView;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择车型界面
 * <p/>
 * 点击品牌之后，会显示品牌车型界面fragment 该activity的listView只有一个，相当于是品牌选择界面
 */
public class CarModelActivity extends BaseActivity {
    /**
     * Created on the first brand pick and reused after that, so later picks only reload and show
     * it again.
     */
    private CarModelBrandFragment brandFragment;

    ListView brandList;
    private EditText searchEdit;
    private RightCharacterListView letterIndex;
    /**
     * 26 letters A–Z plus "#", shown in order by the side letter index.
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};
    SQLiteDatabase database;
    Cursor cursor;
    TextView closeView;
    CarModelAdapter brandAdapter;
    private ImageButton clearButton;
    ImageView backButton;

    /**
     * 显示指定品牌的车型列表
     */
    void showBrandFragment(String brand) {
        // The first call adds the fragment with replace; later calls reuse the same instance.
        if (brandFragment == null) {
            brandFragment = new CarModelBrandFragment();
            brandFragment.setBrand(brand);
            // setCustomAnimations is called before replace because it applies only to operations
            // added after it.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(
                    R.anim.slide_in_right, R.anim.slide_out_right).replace(
                    R.id.fragmentContainerLayout, brandFragment, "fragment")
                    .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit();
        } else {
            // The fragment was hidden by hideBrandFragment, so it gets the new brand's models
            // before it is shown again.
            brandFragment.loadModels(brand);
            getSupportFragmentManager().beginTransaction().setCustomAnimations(
                    R.anim.slide_in_right, R.anim.slide_out_right).show(
                    brandFragment).commit();
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.backBtn);
        clearButton = (ImageButton) findViewById(R.id.right_setting_button);
        closeView = (TextView) findViewById(R.id.colse_button);
        // The header's right button is not used on this screen.
        clearButton.setVisibility(View.GONE);
        TextView titleView = (TextView) findViewById(R.id.titleTextView);
        titleView.setText(R.string.navigation_car_model);

        brandList = (ListView) findViewById(R.id.car_model_brand);
        searchEdit = (EditText) findViewById(R.id.text_search);
        letterIndex = (RightCharacterListView) findViewById(R.id.animate_letter);
        letterIndex.setShowWords(letters);
    }

    private void bindListeners() {
        CarModelClickListener clickListener = new CarModelClickListener(this);

        backButton.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);

        // 搜索车型事件
        searchEdit.addTextChangedListener(new CarModelSearchWatcher(this));
        brandList.setOnItemClickListener(new CarModelItemClickListener(this));
        letterIndex
                .setOnTouchingLetterChangedListener(new IndexLetterListener(
                        this));
    }

    /**
     * 加载品牌列表
     */
    private void loadBrands() {
        CarModelsDbHelper helper = CarModelsDbHelper.getInstance();
        database = helper.getReadableDatabase();
        // Grouping by brand gives one row per brand, ordered by its index letter. The empty array
        // means the query has no bound arguments.
        cursor = database
                .rawQuery(
                        "select _id,letter,logo,brand from car_models group by brand order by letter",
                        new String[]{});
        // The adapter reads from the live cursor, so the cursor is not closed here.
        brandAdapter = new CarModelAdapter(this, cursor);
        brandList.setAdapter(brandAdapter);
    }

    /**
     * 隐藏车型界面，回到品牌选择界面
     */
    public boolean hideBrandFragment() {
        boolean hasHide = false;
        // Returns true only when a visible fragment was hidden. If it was never created or is
        // already hidden, nothing is committed.
        if (brandFragment != null && !brandFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_right).hide(brandFragment)
                    .commit();
            hasHide = true;
        }
        return hasHide;
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the models view. A second press falls through to the default
        // back behaviour.
        if (!hideBrandFragment()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_model);
        // initViews must come first, because bindListeners uses the view fields it assigns.
        initViews();
        bindListeners();
        loadBrands();

    }

    @Override
    protected void onDestroy() {
        // The cursor is closed before the database it came from. Both were opened by loadBrands
        // during onCreate.
        cursor.close();
        database.close();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent in pairs, so session timing matches
        // the screen's visibility.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
