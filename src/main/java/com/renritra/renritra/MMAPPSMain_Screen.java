/*
 * Runs the home screen of the app. On creation it clears the app_pref store, asks for notification
 * permission on Android 13 and later, wires the drawer and bottom buttons to other screens, then
 * calls loadDashboard(). loadDashboard() sends the stored username and token to the dashboard
 * endpoint. When the response has a true status, it binds the wallet, game list, marquee, slider
 * and version banner, sets accountGate from the account status, and copies many response fields
 * into ShareprefManager. accountGate is shared state: the wallet, add-points and fund handlers act
 * only when it holds "0", so they do nothing until a load succeeds for an active account.
 * Pull-to-refresh reruns loadDashboard() in the same instance and rebinds the listeners, while
 * showPopup() runs at most once per creation.
 */
package com.renritra.renritra;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renritra.renritra.MMAPPSAdapter.Referal;
import com.renritra.renritra.MMAPPSAdapter.SliderAdapter;
import com.renritra.renritra.api.RetrofitClient;
import com.renritra.renritra.api.api;
import com.renritra.renritra.api.UpdateSendData;
import com.renritra.renritra.model.Basic_SendData;
import com.renritra.renritra.model.DashboardResponse;
import com.renritra.renritra.model.UpdateResponse;
import com.renritra.renritra.storage.ShareprefManager;
import com.smarteist.autoimageslider.SliderView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MMAPPSMain_Screen extends BaseActivity {
    public static boolean isPopupShown;
    /**
     * Kept as a field so that both dashboard callbacks, and the delayed refresh task, can stop the
     * spinning indicator whatever the outcome of the request.
     */
    SwipeRefreshLayout pullToRefresh;

    /**
     * Both stay null until a dashboard load succeeds. whatsappNumber then feeds the two support
     * handlers and the number label. Each later successful load overwrites both with whatever the
     * response holds, including null.
     */
    String whatsappNumber=null,callNumber=null;
    /**
     * Gate for money-related buttons. It is null before the first successful load, "0" after a
     * load whose account status is anything but "Inactive" or "inactive", and "1" otherwise. Every
     * check compares with "0".equals(...), so null and "1" both block the tap silently.
     */
    String accountGate=null;

    //START CODE FOR BACK BUTTON
    @Override
    public void onBackPressed() {
        // Exit confirmation. setCancelable(false) means neither back nor an outside tap can
        // dismiss it, so the user must choose. "No" has a null listener and only closes the
        // dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("Are You Sure You Want To Exit ?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes only this activity. Anything below it in the task is left as it
                        // is.
                        finish();

                    }
                })
                .setNegativeButton("No", null)
                .show();

    }

    //END CODE FOR BACK BUTTON


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        // Wiping app_pref on every creation clears "popup_shown_session". The offer popup then
        // shows once per activity creation, while pull-to-refresh calls to loadDashboard() in the
        // same instance skip it.
        getSharedPreferences("app_pref", MODE_PRIVATE).edit().clear().apply();
        pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(() -> {
            // Reloads 400 ms after the pull. loadDashboard() only enqueues the request, so the
            // indicator is cleared here before the data arrives. Both callbacks clear it again.
            new Handler().postDelayed(() -> {

                    loadDashboard();
                    pullToRefresh.setRefreshing(false);


            }, 400);
        });
        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), so older devices skip the request
        // entirely. On newer ones it is asked only while not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 tags the permission result. The rest of onCreate continues at
                // once, without waiting for the user's answer.
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
        }

        // Drawer support entry. It builds a prefilled message from the cached "name" and
        // "usercall" values, which the previous successful dashboard load wrote, and opens the
        // WhatsApp send link for whatsappNumber.
        LinearLayout goChatScreen = findViewById(R.id.whatsapp);
        goChatScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String supportMessage = "Hello, I want support.\n" +
                            "My Name is "+ShareprefManager.getExamData("name",MMAPPSMain_Screen.this)+"\n My Number is "+ShareprefManager.getExamData("usercall",MMAPPSMain_Screen.this);
                    String uri = "https://api.whatsapp.com/send?phone=+91"+whatsappNumber+"&text=" + URLEncoder.encode(supportMessage, "UTF-8");
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    PackageManager packageManager= getPackageManager();
                    // Prefers the consumer WhatsApp package when it is installed. Otherwise the
                    // intent is pinned to the business package without a second check.
                    if(isAppInstalled("com.whatsapp", packageManager)){
                        i.setPackage("com.whatsapp");
                        startActivity(i);

                    }else {
                        i.setPackage("com.whatsapp.w4b");
                        startActivity(i);

                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        // The language, Gali Desawar and chart entries open their screens with no extras and no
        // gate check.
        LinearLayout sectionChangeLanguage = findViewById(R.id.language);
        sectionChangeLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MMAPPSMain_Screen.this, land.class);
                startActivity(intent);
            }
        });

        LinearLayout sectionGaliDesawar = findViewById(R.id.galidesawarbidd);
        sectionGaliDesawar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSGaliDesawar.class);
                startActivity(intent);
            }
        });

        LinearLayout sectionChartScreen = findViewById(R.id.chart);
        sectionChartScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MMAPPSMain_Screen.this, cha.class);
                startActivity(intent);
            }
        });





        // Same support flow as the drawer entry above, bound to the Chat button. A change to the
        // message or number format has to be made in both handlers to keep them alike.
        RelativeLayout sectionChat = findViewById(R.id.Chat);
        sectionChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String supportMessage = "Hello, I want support.\n" +
                            "My Name is "+ShareprefManager.getExamData("name",MMAPPSMain_Screen.this)+"\n My Number is "+ShareprefManager.getExamData("usercall",MMAPPSMain_Screen.this);
                    String uri = "https://api.whatsapp.com/send?phone=+91"+whatsappNumber+"&text=" + URLEncoder.encode(supportMessage, "UTF-8");
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    PackageManager packageManager= getPackageManager();
                    if(isAppInstalled("com.whatsapp", packageManager)){
                        i.setPackage("com.whatsapp");
                        startActivity(i);

                    }else {
                        i.setPackage("com.whatsapp.w4b");
                        startActivity(i);

                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        });


        LinearLayout sectionhomes = findViewById(R.id.section1);
        sectionhomes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the intent that started this screen and adds CLEAR_TOP. With the default
                // launch mode, Android finishes the existing instance and creates a new one.
                // onCreate then runs again, app_pref is cleared, the dashboard reloads and the
                // offer popup can show again.
                Intent intent = new Intent(getIntent());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // section2 and section16 are looked up here but receive their listeners only after the
        // play button is bound.
        LinearLayout sectionProfile = findViewById(R.id.section2);
        LinearLayout sectionPassword = findViewById(R.id.section16);
        RelativeLayout playButton = findViewById(R.id.b1);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play button opens bidd directly. Unlike the wallet buttons it does not
                // consult accountGate.
                Intent intent = new Intent(MMAPPSMain_Screen.this, bidd.class);
                startActivity(intent);
            }
        });

        sectionProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSProfile.class);
                startActivity(intent);
            }
        });

        sectionPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSPassword.class);
                startActivity(intent);
            }
        });

        LinearLayout sectionAddMoney = findViewById(R.id.section3);
        sectionAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  // Wallet opens only for an active account after a successful load. When
                  // accountGate is null or "1", the tap does nothing and gives no feedback.
                  if("0".equals(accountGate)) {
                      Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSWallet.class);
                      startActivity(intent);
                  }
            }
        });

        RelativeLayout walletButton = findViewById(R.id.b2);
        walletButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate as the drawer wallet entry, bound to the bottom-bar button.
                if("0".equals(accountGate)) {
                    Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSWallet.class);
                    startActivity(intent);
                }
            }
        });

        LinearLayout sectionBiddHistory = findViewById(R.id.section8);
        sectionBiddHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The history screen learns what to show from three string extras: a title, the
                // type key "bid", and "0" under "para".
                Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSHistory.class);
                intent.putExtra("type", "Bid History");
                intent.putExtra("types", "bid");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });

        RelativeLayout sectionhome = findViewById(R.id.homes);
        sectionhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a fresh instance on top of this one without flags. The back stack grows
                // by one, and the new instance runs onCreate, which clears app_pref and loads the
                // dashboard again.
                Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSMain_Screen.class);
                startActivity(intent);
            }
        });


        LinearLayout sectionWithdrawMode = findViewById(R.id.section9);
        sectionWithdrawMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSBank.class);
                startActivity(intent);
            }
        });

        LinearLayout sectionHowToPlay = findViewById(R.id.section10);
        sectionHowToPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSHowPlay.class);
                startActivity(intent);
            }
        });

        LinearLayout sectionGameRates = findViewById(R.id.section12);
        sectionGameRates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSGameRates.class);
                // The game rates screen receives "0" under "games".
                intent.putExtra("games", "0");
                startActivity(intent);
            }
        });

        LinearLayout sectionContactUs = findViewById(R.id.section11);
        sectionContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSContactus.class);
                startActivity(intent);
            }
        });

        LinearLayout sectionLogout = findViewById(R.id.section15);
        sectionLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blanks TOKEN, USERNAME and ACCOUNTSTATUS by writing empty strings rather than
                // removing the keys. Other cached dashboard values, such as wallet and name, stay
                // stored. NEW_TASK with CLEAR_TASK replaces the whole task with the login screen,
                // so back cannot return here.
                Intent intent = new Intent(MMAPPSMain_Screen.this, logins.class);
                ShareprefManager.setExamData("TOKEN", "", MMAPPSMain_Screen.this);
                ShareprefManager.setExamData("USERNAME", "", MMAPPSMain_Screen.this);
                ShareprefManager.setExamData("ACCOUNTSTATUS", "", MMAPPSMain_Screen.this);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // First dashboard request. The progress overlay from the layout stays visible until one of
        // the callbacks hides it.
        loadDashboard();
    }


    /**
     * Rebinds the screen's chrome and fetches the dashboard. Every call looks the views up again,
     * resets the list's layout manager, reinstalls the toolbar and drawer toggle, and enqueues one
     * request. Retrofit delivers the callbacks on the Android main thread, which is where all view
     * updates below happen. Repeated calls replace earlier click listeners, because each view
     * keeps only one.
     */
    private void loadDashboard() {
        SliderView sliderView = findViewById(R.id.slider);

        // Token and username are read fresh on each call, so a value changed by another screen
        // takes effect on the next refresh. The username also fills the number label below.
        String token = ShareprefManager.getExamData("TOKEN", this);
        String username = ShareprefManager.getExamData("USERNAME", this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(null); // no item animations until the list is loaded

        LinearLayout clickWallet = findViewById(R.id.walletLayout);
        LinearLayout nav = findViewById(R.id.navs);
        RelativeLayout progress = findViewById(R.id.progress);
        LinearLayout addPoints = findViewById(R.id.addmoney);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        LinearLayout menuBtn = findViewById(R.id.menuBtn);


        // Toggles the start-side drawer: opens it when closed, closes it when open.
        menuBtn.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        // A new service proxy is created on each call. The request body carries username, token,
        // the subdomain string resource and an empty fourth field.
        api api1 = RetrofitClient.getRetrofit().create(api.class);
        TextView names = findViewById(R.id.names);
        TextView numbers = findViewById(R.id.numbers);

        api1.Dashboard(new Basic_SendData(username, token, getString(R.string.subdomain), "")).enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // A false status, or an HTTP error with no body, binds nothing and leaves the gate,
                // phone numbers and cached values from any earlier load untouched. Only the
                // progress overlay is hidden.
                if (response.body() != null && response.body().isStatus()) {
                    LinearLayout extraa = findViewById(R.id.extraa);
                    TextView points = findViewById(R.id.points);
                    String accountStatus = response.body().getAccount();
                    String websiteLink = response.body().getWebsite();
                    SwitchMaterial notificationSwitch = findViewById(R.id.abcccc);

                    RelativeLayout notification = findViewById(R.id.notifications);
                    // The list is read from the response captured by this callback, so each tap
                    // sends the notifications from the load that bound the listener. It is passed
                    // as a single Serializable extra, so its runtime list type must implement
                    // Serializable.
                    notification.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSTransferPoint.class);
                            intent.putExtra("list", (Serializable) response.body().getNotifications());
                            startActivity(intent);
                        }
                    });
                    // Starts as blocked. Only the active-account branch below changes it to "0".
                    String gate = "1";
                    // Only a result of exactly "1" checks the switch; empty, null or any other
                    // value leaves it unchanged. On the first load no listener is attached yet, so
                    // this setChecked call sends no update request.
                    if (!TextUtils.isEmpty(response.body().getResult())) {
                        if (response.body().getResult().equals("1")) {
                            notificationSwitch.setChecked(true);
                        }
                    }

                    notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            // Sends "1" when the switch is now on and "0" when off. It goes in the
                            // one filled slot of an update request whose other profile fields are
                            // empty.
                            String val = "0";
                            if (buttonView.isChecked()) {
                                val = "1";
                            }

                            api api = RetrofitClient.getRetrofit().create(api.class);
                            // Token and username are read again at toggle time instead of reusing
                            // the values captured when loadDashboard ran.
                            String token = ShareprefManager.getExamData("TOKEN", MMAPPSMain_Screen.this);
                            String username = ShareprefManager.getExamData("USERNAME", MMAPPSMain_Screen.this);
                            api.UPDATE(new UpdateSendData(username, token, getString(R.string.subdomain), "", "", "", "", "", "", "", "", "",
                                    "",
                                    val, "", "")).enqueue(new Callback<UpdateResponse>() {
                                @Override
                                public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response1) {
                                    // Only a body with a false status shows its message. Success
                                    // is silent, and an HTTP error with no body shows nothing.
                                    if (response1.body() != null && !response1.body().isStatus()) {
                                        Toast.makeText(MMAPPSMain_Screen.this, response1.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<UpdateResponse> call, Throwable t) {
                                    // Transport failures use the throwable's message directly as
                                    // the toast text.
                                    Toast.makeText(MMAPPSMain_Screen.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    });

                    try {
                        // Flag 0 asks only for basic package info; versionName is read from it for
                        // the comparison below.
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),
                                0);
                        String version = pInfo.versionName;
                        // Compares the strings for equality only, not order. Installed "1.2"
                        // against server "1.3" shows the banner, and so does server "1.1". An
                        // empty server value skips the check, and a matching one leaves the banner
                        // as the layout set it.
                        if (!TextUtils.isEmpty(response.body().getVersions())) {
                            if (!response.body().getVersions().equals(version)) {
                                RelativeLayout updatediv = findViewById(R.id.updatediv);
                                TextView updatetext1 = findViewById(R.id.updatetext1);
                                TextView updatetext2 = findViewById(R.id.updatetext2);
                                TextView updatebutton = findViewById(R.id.updatebutton);
                                TextView refreshButton = findViewById(R.id.refresh);
                                updatediv.setVisibility(View.VISIBLE);
                                updatetext1.setText("Current Version is : " + version);
                                updatetext2.setText("New Version is : " + response.body().getVersions());
                                updatebutton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens the website link from the response through any app
                                        // that handles ACTION_VIEW for it, normally a browser.
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(response.body().getWebsite()));
                                        startActivity(browserIntent);
                                    }
                                });

                                refreshButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same restart as the drawer home entry: CLEAR_TOP
                                        // recreates this screen, which reloads the dashboard.
                                        Intent intent = new Intent(getIntent());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }


                    // Builds a plain-text share: a fixed line with the app name, then websiteLink
                    // from this load, each followed by a blank line. The chooser lets the user
                    // pick the target app. Any exception thrown in this handler is caught and
                    // dropped.
                    LinearLayout sectionShare = findViewById(R.id.section13);
                    sectionShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                String shareMessage = "\nShare " + getString(R.string.app_name) + " With your Friends and family to Get Register Bonus\n\n";
                                shareMessage = shareMessage + websiteLink + "\n\n";
                                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(intent, "choose one"));
                            } catch (Exception e) {
                            }
                        }
                    });


                    //POP UP SHOW
                    SharedPreferences prefs = getSharedPreferences("app_pref", MODE_PRIVATE);

                    // The flag is false on the first load after onCreate, which cleared it.
                    boolean popupShown = prefs.getBoolean("popup_shown_session", false);

                    if (!popupShown) {
                        showPopup(
                                response.body().getTitle(),
                                response.body().getSub(),
                                response.body().getDes(),
                                response.body().getMi(),
                                response.body().getPop()
                        );

                        // Written with apply(), so the in-memory copy of the same preferences file
                        // reads true at once. A refresh in this instance therefore skips the popup
                        // even before the disk write finishes.
                        prefs.edit().putBoolean("popup_shown_session", true).apply();
                    }
                    // The fund button gets its listener only after a successful load, and even
                    // then it needs accountGate to be "0".
                    RelativeLayout fundButton = findViewById(R.id.b3);
                    fundButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if("0".equals(accountGate)) {
                                Intent intent = new Intent(MMAPPSMain_Screen.this, activityfund.class);
                                startActivity(intent);
                            }
                        }
                    });
                    // section14 repeats the section13 share handler exactly.
                    LinearLayout sectionShares = findViewById(R.id.section14);
                    sectionShares.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                String shareMessage = "\nShare " + getString(R.string.app_name) + " With your Friends and family to Get Register Bonus\n\n";
                                shareMessage = shareMessage + websiteLink + "\n\n";
                                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(intent, "choose one"));
                            } catch (Exception e) {
                            }
                        }
                    });

                    // The status match is case-sensitive and covers only two spellings. "Inactive"
                    // and "inactive" hide the extra area and points. "INACTIVE", or any other
                    // value, counts as active: it shows them, makes nav visible and sets the gate
                    // to "0". The inactive branch leaves nav as it was.
                    if (accountStatus.equals("Inactive") || accountStatus.equals("inactive")) {
                        extraa.setVisibility(View.GONE);
                        points.setVisibility(View.GONE);

                    } else {
                        extraa.setVisibility(View.VISIBLE);
                        points.setVisibility(View.VISIBLE);
                        nav.setVisibility(View.VISIBLE);
                        gate = "0";
                    }
                    // The gate is assigned before the Referal adapter is built below, so the
                    // adapter receives this load's value.
                    accountGate = gate;
                    points.setText(response.body().getWallet());
                    // The name shown is the one cached by the previous successful load, because
                    // this response's name is saved only further down.
                    names.setText(""+ShareprefManager.getExamData("name", MMAPPSMain_Screen.this));

                    numbers.setText("" + username);
                    TextView mtext = findViewById(R.id.mtext);
                    // Selecting the TextView lets a marquee-ellipsized label scroll. An empty or
                    // null notification hides the view instead.
                    mtext.setSelected(true);
                    if(TextUtils.isEmpty(response.body().getNotification())){
                        mtext.setVisibility(View.GONE);
                    }else {
                        mtext.setText(response.body().getNotification());
                    }

                    // Adapter for the game list, built with the base context and the gate string.
                    // Each successful load creates a new adapter that replaces the old one.
                    Referal referal = new Referal(getBaseContext(), response.body().getGame(),accountGate);
                    recyclerView.setAdapter(referal);
                    referal.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);

                    // Stored before the label below reads it, so the label shows this load's
                    // number.
                    whatsappNumber = response.body().getWhatsapp();
                    // callNumber is only stored. The same number is also saved under "call" below.
                    callNumber = response.body().getCall();

                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                    // Add points requires the gate. The withdraw entry below opens without any
                    // gate check.
                    addPoints.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if("0".equals(accountGate)) {
                                Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSAddPoint.class);
                                startActivity(intent);
                            }
                        }
                    });

                    LinearLayout withdraw = findViewById(R.id.withdraw);
                    withdraw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSWithdrawPoint.class);
                            startActivity(intent);
                        }
                    });
                    TextView whatsappText = findViewById(R.id.ss);
                    // A null or whitespace-only number shows "No Number" instead.
                    if (whatsappNumber != null && !whatsappNumber.trim().isEmpty()) {
                        whatsappText.setText(whatsappNumber);
                    } else {
                        whatsappText.setText("No Number");
                    }


                    // start POP UP
                    String offer = ShareprefManager.getExamData("pop", MMAPPSMain_Screen.this);

                    Log.d("POPUP", "Offer = " + offer);

                    // Popup texts are cached here for later reads. showPopup above already took
                    // its values straight from the response.
                    ShareprefManager.setExamData("title", response.body().getTitle(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("sub", response.body().getSub(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("des", response.body().getDes(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("mi", response.body().getMi(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("pop", response.body().getPop(), MMAPPSMain_Screen.this);
                    // END POP UP

                    ShareprefManager.setExamData("usercall", response.body().getUsercall(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("upi", response.body().getPaytm(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("WITHDRAW_MODE", response.body().getWithdraw_mode(), MMAPPSMain_Screen.this);
                    // Only the first element of the data list is read. Its fields are stored under
                    // short keys in ShareprefManager.
                    ShareprefManager.setExamData("MB", response.body().getData().get(0).getMbt(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("MAB", response.body().getData().get(0).getMabt(), MMAPPSMain_Screen.this);

                    ShareprefManager.setExamData("WOPEN", response.body().getData().get(0).getWot(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("WCLOSE", response.body().getData().get(0).getWct(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("MW", response.body().getData().get(0).getMw(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("MAW", response.body().getData().get(0).getMaw(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("wallet", response.body().getWallet(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("website", response.body().getWebsite(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("MD", response.body().getData().get(0).getMd(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("MDA", response.body().getData().get(0).getMad(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("MT", response.body().getData().get(0).getMt(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("MAT", response.body().getData().get(0).getMat(), MMAPPSMain_Screen.this);

                    // Each value is copied under a key named after its getter, and a null from the
                    // response is passed on as it is.
                    ShareprefManager.setExamData("digit1", response.body().getDigit1(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("digit2", response.body().getDigit2(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("digit11", response.body().getDigit11(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("digit22", response.body().getDigit22(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("panna1", response.body().getPanna1(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("panna11", response.body().getPanna11(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("panna2", response.body().getPanna2(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("panna22", response.body().getPanna22(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("panna3", response.body().getPanna3(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("panna33", response.body().getPanna33(), MMAPPSMain_Screen.this);

                    ShareprefManager.setExamData("sangam1", response.body().getSangam1(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("sangam2", response.body().getSangam2(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("sangam11", response.body().getSangam11(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("sangam22", response.body().getSangam22(), MMAPPSMain_Screen.this);

                    ShareprefManager.setExamData("digit3", response.body().getDigit3(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("digit4", response.body().getDigit4(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("digit5", response.body().getDigit5(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("digit33", response.body().getDigit33(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("digit44", response.body().getDigit44(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("digit55", response.body().getDigit55(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("star1", response.body().getStar1(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("star11", response.body().getStar11(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("star2", response.body().getStar2(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("star22", response.body().getStar22(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("star3", response.body().getStar3(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("star33", response.body().getStar33(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("star4", response.body().getStar4(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("star44", response.body().getStar44(), MMAPPSMain_Screen.this);

                    ShareprefManager.setExamData("htp", response.body().getHtp(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("notification1", response.body().getNotification1(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("notification2", response.body().getNotification2(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("extra1", response.body().getExtra1(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("extra2", response.body().getExtra2(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("call2", response.body().getCall2(), MMAPPSMain_Screen.this);
                    // The same number kept in callNumber is saved here, so it outlives this
                    // activity.
                    ShareprefManager.setExamData("call", response.body().getCall(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("email", response.body().getEmail(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("whatsapp", response.body().getWhatsapp(), MMAPPSMain_Screen.this);
                    // The name saved here is what the next load's label and the support message
                    // will use.
                    ShareprefManager.setExamData("name", response.body().getName(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("useremail", response.body().getUseremail(), MMAPPSMain_Screen.this);
                    // Payment details come from the first payment entry only.
                    ShareprefManager.setExamData("paymentss1", response.body().getPayment().get(0).getAhn(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("payupi", response.body().getPayment().get(0).getUpi(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("paymentss2", response.body().getPayment().get(0).getAn(), MMAPPSMain_Screen.this);
                    ShareprefManager.setExamData("paymentss3", response.body().getPayment().get(0).getIfsc(), MMAPPSMain_Screen.this);


                    // The slider is rebuilt with this response's items and cycles left to right
                    // every 3 seconds.
                    SliderAdapter sliderAdapter = new SliderAdapter(MMAPPSMain_Screen.this, response.body().getSlider());
                    sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
                    sliderView.setSliderAdapter(sliderAdapter);
                    sliderView.setScrollTimeInSec(3);
                    sliderView.setAutoCycle(true);
                    sliderView.startAutoCycle();
                    // The overlay is hidden only after every field above has been bound and
                    // stored.
                    progress.setVisibility(View.GONE);

                } else {
                    progress.setVisibility(View.GONE);
                }

                // Stops the indicator for both branches of a received response.
                pullToRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // On a transport failure nothing is rebound: the gate, numbers and cached values
                // keep their earlier state.
                progress.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);

            }
        });


        // Bound outside the callback, so the wallet card has a listener even when the request
        // fails. It still opens nothing until accountGate is "0".
        clickWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( "0".equals(accountGate)) {
                    Intent intent = new Intent(MMAPPSMain_Screen.this, MMAPPSWallet.class);
                    startActivity(intent);
                }
            }
        });

    }


    //START THIS FUNCTION FOR DETECT WHATSSPP IS INSTALLED OR NOT
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        // Asks the package manager for the package; a NameNotFoundException means it is not
        // installed. GET_ACTIVITIES only adds activity details to a result that is thrown away.
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
//END THIS FUNCTION FOR DETECT WHATSSPP IS INSTALLED OR NOT




        private void showPopup(
                String title,
                String sub,
                String des,
                String mi,
                String pop
        ) {

            // Shows the offer dialog inflated from popup_fullgame. It cannot be cancelled by back
            // or an outside tap, so only the OK button dismisses it.
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this, R.style.CustomDialog);

            View view = getLayoutInflater()
                    .inflate(R.layout.popup_fullgame, null);

            builder.setView(view);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.show();

            if (dialog.getWindow() != null) {
                // Sized after show(): full width, height wrapping the content, centred. The null
                // check covers a dialog with no window.
                dialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                dialog.getWindow().setGravity(Gravity.CENTER);
            }

            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvSub = view.findViewById(R.id.tvSubtitle);
            TextView tvDes = view.findViewById(R.id.tvDescription);
            TextView tvMi = view.findViewById(R.id.tvMinAmount);
            TextView tvGame = view.findViewById(R.id.tvOffer);

            // Each empty or null field keeps the text set in the layout. A response with no title
            // still shows the layout's default title.
            if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
            if (!TextUtils.isEmpty(sub)) tvSub.setText(sub);
            if (!TextUtils.isEmpty(des)) tvDes.setText(des);
            if (!TextUtils.isEmpty(mi)) tvMi.setText(mi);
            if (!TextUtils.isEmpty(pop)) tvGame.setText(pop);

            Button btnOk = view.findViewById(R.id.btnOk);
            // The only way the dialog closes, since it was built non-cancelable.
            btnOk.setOnClickListener(v -> dialog.dismiss());
        }

    // end POP UP
}
