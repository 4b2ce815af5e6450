/*
 * Opens a page with a title bar above a web fragment. start() puts the URL and title into Intent
 * extras. initView() shows the title and, on a fresh creation, hands the URL to a
 * BjyWebViewFragment under the "content" argument key. The back image closes the page.
 */
package com.nj.baijiayun.module_common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.fragment.BjyWebViewFragment;

/**
 * 网页页面：标题栏 + BjyWebViewFragment 加载 url
 */
public class BjyWebViewActivity extends BjyBaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public static void start(Context context, String url, String title) {
        start(context, BjyWebViewActivity.class, url, title);
    }

    /**
     * Package-private overload so subclasses can launch their own class with the same two extras;
     * the public start() passes this class itself.
     */
    static void start(Context context, Class<? extends BjyWebViewActivity> page, String url, String title) {
        Intent intent = new Intent(context, page);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Starting an activity from a non-Activity context such as an Application or Service needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws when startActivity runs.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.common_activity_web_view);
        // A missing or empty title extra shows as an empty string rather than leaving the layout's
        // default text.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.web_title_tv)).setText(TextUtils.isEmpty(title) ? "" : title);
        // After recreation the FragmentManager restores the earlier fragment with its arguments,
        // so the fragment is added only when there is no saved state; replacing again would reload
        // the page.
        if (savedInstanceState == null) {
            BjyWebViewFragment fragment = new BjyWebViewFragment();
            Bundle bundle = new Bundle();
            // WebViewFragment loads its "content" argument as a URL
            bundle.putString("content", getIntent().getStringExtra(EXTRA_URL));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.web_container, fragment)
                    .commit();
        }
    }

    @Override
    protected void registerListener() {
        findViewById(R.id.web_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
