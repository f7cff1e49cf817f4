/*
 * Shows a device's real-time parameters as labelled rows, a battery gauge and coloured status
 * badges, and asks the connected Bluetooth mesh node for fresh values. On creation the rows are
 * bound and then filled from a RealTimeParamBean built from resources. Tapping the read button
 * sends an unacknowledged vendor message, carrying the stored phone code, to the connected node's
 * unicast address. Replies reach updateMeshMessage, which turns a real-time data reply into a new
 * bean and reruns initData, so every row always renders from whichever bean is current. The read
 * button stays locked while a request is pending; a status reply, sendTimeout or the fragment
 * becoming visible again releases it and clears the isSending preference flag.
 */
package com.soldazo.android.meshauto;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.node.BaseConfigurationFragment;
import com.soldazo.android.meshauto.setup.bean.RealTimeParamBean;
import com.soldazo.android.meshauto.transport.VendorModelTimingSet;
import com.soldazo.android.meshauto.utils.CircleProgressBar;
import com.soldazo.android.meshauto.utils.CodeUtil;
import com.soldazo.android.meshauto.utils.ShadowDrawable;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.ToastUtils;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.widget.MyHeader;
import com.soldazo.android.meshauto.widget.MyParamItemTv;
import com.soldazo.android.meshauto.widget.MyParamItemTv1;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageStatus;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageUnacked;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

import org.xutils.common.util.DensityUtil;

/**
 * Works as a fragment: it uses the inherited mViewModel and context fields and the inherited
 * checkConnectivity and sendMessage, and it expects its host activity to be an IndexActivity that
 * owns the shared header.
 */
public class RealTimeParamActivity extends BaseConfigurationFragment implements View.OnClickListener {

    private AppCompatButton btnRead;
    private MyHeader myHeader;
    /**
     * Bean whose values are on screen; it is replaced as a whole by each parsed data reply, never
     * changed field by field here.
     */
    private RealTimeParamBean realTimeParamBean;
    /**
     * One row widget per parameter, bound by the matching in_pN id; the MyParamItemTv1 rows are
     * the ones that also receive an icon in initData.
     */
    private MyParamItemTv myParamItemTvP1, myParamItemTvP2, myParamItemTvP3, myParamItemTvP4, myParamItemTvP6, myParamItemTvP71, myParamItemTvP72;
    private MyParamItemTv1 myParamItemTvP73, myParamItemTvP74, myParamItemTvP75, myParamItemTvP76, myParamItemTvP77, myParamItemTvP78, myParamItemTvP79, myParamItemTvP80, myParamItemTvP81, myParamItemTvP82, myParamItemTvP86, myParamItemTvP87;
    private MyParamItemTv myParamItemTvP83, myParamItemTvP84, myParamItemTvP85, myParamItemTvP88, myParamItemTvP89, myParamItemTvP90, myParamItemTvP90_1, myParamItemTvP91, myParamItemTvP92, myParamItemTvP93, myParamItemTvP94;
    private MyParamItemTv1 myParamItemTvP95, myParamItemTvP96, myParamItemTvP97, myParamItemTvP98, myParamItemTvP99, myParamItemTvP100, myParamItemTvP101, myParamItemTvP102, myParamItemTvP103, myParamItemTvP104, myParamItemTvP105;
    /**
     * Inflated layout; initView looks up every row through it, so it must be assigned before
     * initView runs.
     */
    private View rootView;
    private static final String TAG = RealTimeParamActivity.class.getSimpleName();
    /**
     * Badge texts that repeat the P83, P88 and P91 status strings and get their colour and
     * background from the matching getP*Type method.
     */
    private TextView mTxtParamItemTvP83, mTxtParamItemTvP88, mTxtParamItemTvP91;
    /**
     * Battery gauge whose progress is the raw P84 value.
     */
    private CircleProgressBar batteryProgressBar;
    /**
     * These cards are only styled with a shadow; none of them holds data.
     */
    private CardView batteryCard, appKeyCard1, appKeyCard2, appKeyCard3;

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the XML root are not applied.
        rootView = inflater.inflate(R.layout.activity_real_time_param, null);
        // Base-class view setup runs here, before the view model and context below are assigned.
        super.onViewCreated(rootView, savedInstanceState);
        // The view model is scoped to the host activity, so the connected node and the mesh
        // network read later are the ones shared with the activity's other screens.
        mViewModel = new ViewModelProvider(requireActivity()).get(GroupControlsViewModel.class);
        // Must be set before initData, because the badge colouring in the getP*Type methods
        // resolves colours and drawables through context.
        context = getActivity();
        // Starting bean; it supplies tips and values until the first data reply replaces it.
        realTimeParamBean = new RealTimeParamBean(getResources());
        // Order matters: initData writes into views that only exist after initView, and setEvent
        // needs btnRead.
        initView();
        initData();
        setEvent();
        return rootView;
    }

    private void initView() {
        // The header belongs to the host activity, not to rootView; the cast throws if the host is
        // not an IndexActivity.
        myHeader = ((IndexActivity) getActivity()).findViewById(R.id.header);
        myHeader.init(getString(R.string.realtime_data));
        myHeader.showBack(false);
        batteryProgressBar = rootView.findViewById(R.id.cpb_test1);
        batteryCard = rootView.findViewById(R.id.group_battery_card);
        appKeyCard1 = rootView.findViewById(R.id.app_key_card);
        appKeyCard2 = rootView.findViewById(R.id.app_key_card1);
        appKeyCard3 = rootView.findViewById(R.id.app_key_card3);
        // Only the third app key card is forced visible; the other cards keep their visibility
        // from the layout.
        appKeyCard3.setVisibility(View.VISIBLE);
        // All four cards get the same white fill, light shadow colour and offsets.
        ShadowDrawable.setShadowDrawable(batteryCard, Color.parseColor("#FFFFFF"), DensityUtil.px2dip(50), Color.parseColor("#f3f7fb"), 20, 0, 50);
        ShadowDrawable.setShadowDrawable(appKeyCard1, Color.parseColor("#FFFFFF"), DensityUtil.px2dip(50), Color.parseColor("#f3f7fb"), 20, 0, 50);
        ShadowDrawable.setShadowDrawable(appKeyCard2, Color.parseColor("#FFFFFF"), DensityUtil.px2dip(50), Color.parseColor("#f3f7fb"), 20, 0, 50);
        ShadowDrawable.setShadowDrawable(appKeyCard3, Color.parseColor("#FFFFFF"), DensityUtil.px2dip(50), Color.parseColor("#f3f7fb"), 20, 0, 50);
        // Rows set to GONE are still bound and filled by initData, so they show current values if
        // made visible later. Rows with no setVisibility call here (P74, P83, P84, P88, P91) keep
        // the visibility the layout gives them.
        myParamItemTvP1 = rootView.findViewById(R.id.in_p1);
        myParamItemTvP1.setVisibility(View.GONE);
        myParamItemTvP2 = rootView.findViewById(R.id.in_p2);
        myParamItemTvP2.setVisibility(View.GONE);
        myParamItemTvP3 = rootView.findViewById(R.id.in_p3);
        myParamItemTvP3.setVisibility(View.GONE);
        myParamItemTvP4 = rootView.findViewById(R.id.in_p4);
        myParamItemTvP4.setVisibility(View.GONE);
        myParamItemTvP6 = rootView.findViewById(R.id.in_p6);
        myParamItemTvP6.setVisibility(View.GONE);
        myParamItemTvP71 = rootView.findViewById(R.id.in_p71);
        myParamItemTvP71.setVisibility(View.VISIBLE);
        myParamItemTvP72 = rootView.findViewById(R.id.in_p72);
        myParamItemTvP72.setVisibility(View.VISIBLE);
        myParamItemTvP73 = rootView.findViewById(R.id.in_p73);
        myParamItemTvP73.setVisibility(View.GONE);
        myParamItemTvP74 = rootView.findViewById(R.id.in_p74);
        myParamItemTvP75 = rootView.findViewById(R.id.in_p75);
        myParamItemTvP75.setVisibility(View.GONE);
        myParamItemTvP76 = rootView.findViewById(R.id.in_p76);
        myParamItemTvP76.setVisibility(View.VISIBLE);
        myParamItemTvP77 = rootView.findViewById(R.id.in_p77);
        myParamItemTvP77.setVisibility(View.VISIBLE);
        myParamItemTvP78 = rootView.findViewById(R.id.in_p78);
        myParamItemTvP78.setVisibility(View.GONE);
        myParamItemTvP79 = rootView.findViewById(R.id.in_p79);
        myParamItemTvP79.setVisibility(View.GONE);
        myParamItemTvP80 = rootView.findViewById(R.id.in_p80);
        myParamItemTvP80.setVisibility(View.GONE);
        myParamItemTvP81 = rootView.findViewById(R.id.in_p81);
        myParamItemTvP81.setVisibility(View.GONE);
        myParamItemTvP82 = rootView.findViewById(R.id.in_p82);
        myParamItemTvP82.setVisibility(View.GONE);
        myParamItemTvP83 = rootView.findViewById(R.id.in_p83);
        mTxtParamItemTvP83 = rootView.findViewById(R.id.txt_p83_tip);
        myParamItemTvP84 = rootView.findViewById(R.id.in_p84);
        myParamItemTvP85 = rootView.findViewById(R.id.in_p85);
        myParamItemTvP85.setVisibility(View.VISIBLE);
        myParamItemTvP86 = rootView.findViewById(R.id.in_p86);
        myParamItemTvP86.setVisibility(View.VISIBLE);
        myParamItemTvP87 = rootView.findViewById(R.id.in_p87);
        myParamItemTvP87.setVisibility(View.VISIBLE);
        myParamItemTvP88 = rootView.findViewById(R.id.in_p88);
        mTxtParamItemTvP88 = rootView.findViewById(R.id.txt_p88_tip);
        myParamItemTvP89 = rootView.findViewById(R.id.in_p89);
        myParamItemTvP89.setVisibility(View.VISIBLE);
        myParamItemTvP90 = rootView.findViewById(R.id.in_p90);
        myParamItemTvP90.setVisibility(View.VISIBLE);
        myParamItemTvP91 = rootView.findViewById(R.id.in_p91);
        myParamItemTvP90_1 = rootView.findViewById(R.id.in_p90_1);
        mTxtParamItemTvP91 = rootView.findViewById(R.id.txt_p91_tip);
        myParamItemTvP90_1.setVisibility(View.VISIBLE);
        myParamItemTvP92 = rootView.findViewById(R.id.in_p92);
        myParamItemTvP92.setVisibility(View.VISIBLE);
        myParamItemTvP93 = rootView.findViewById(R.id.in_p93);
        myParamItemTvP93.setVisibility(View.VISIBLE);
        myParamItemTvP94 = rootView.findViewById(R.id.in_p94);
        myParamItemTvP94.setVisibility(View.VISIBLE);
        myParamItemTvP95 = rootView.findViewById(R.id.in_p95);
        myParamItemTvP95.setVisibility(View.VISIBLE);
        myParamItemTvP96 = rootView.findViewById(R.id.in_p96);
        myParamItemTvP96.setVisibility(View.GONE);
        myParamItemTvP97 = rootView.findViewById(R.id.in_p97);
        myParamItemTvP97.setVisibility(View.GONE);
        myParamItemTvP98 = rootView.findViewById(R.id.in_p98);
        myParamItemTvP98.setVisibility(View.GONE);
        myParamItemTvP99 = rootView.findViewById(R.id.in_p99);
        myParamItemTvP99.setVisibility(View.GONE);
        myParamItemTvP100 = rootView.findViewById(R.id.in_p100);
        myParamItemTvP100.setVisibility(View.GONE);
        myParamItemTvP101 = rootView.findViewById(R.id.in_p101);
        myParamItemTvP101.setVisibility(View.GONE);
        myParamItemTvP102 = rootView.findViewById(R.id.in_p102);
        myParamItemTvP102.setVisibility(View.GONE);
        myParamItemTvP103 = rootView.findViewById(R.id.in_p103);
        myParamItemTvP103.setVisibility(View.GONE);
        myParamItemTvP104 = rootView.findViewById(R.id.in_p104);
        myParamItemTvP104.setVisibility(View.GONE);
        myParamItemTvP105 = rootView.findViewById(R.id.in_p105);
        myParamItemTvP105.setVisibility(View.VISIBLE);
        btnRead = rootView.findViewById(R.id.btn_read);
    }

    /**
     * Copies each bean value into its row as text with a unit suffix. Raw values divided by 100
     * become two-decimal figures, so a raw 1280 shows as "12.8V". Runs once on creation and again
     * after each data reply.
     */
    private void initData() {

        myParamItemTvP1.setTip(realTimeParamBean.getP1Tip());
        myParamItemTvP1.setText(realTimeParamBean.getP1() + "%");

        myParamItemTvP2.setTip(realTimeParamBean.getP2Tip());
        // Values other than 0 and 1 all show the automatic label.
        myParamItemTvP2.setText(getP2Value(realTimeParamBean.getP2()));

        myParamItemTvP3.setTip(realTimeParamBean.getP3Tip());
        myParamItemTvP3.setText(realTimeParamBean.getP3() + "min");

        myParamItemTvP4.setTip(realTimeParamBean.getP4Tip());
        myParamItemTvP4.setText(realTimeParamBean.getP4() + "min");

        myParamItemTvP6.setTip(realTimeParamBean.getP6Tip());
        myParamItemTvP6.setText(realTimeParamBean.getP6() + "");

        myParamItemTvP73.setTip(realTimeParamBean.getP73Tip());
        myParamItemTvP73.setText(realTimeParamBean.getP90() / 100.0f + "A");

        myParamItemTvP74.setTip(realTimeParamBean.getP74Tip());
        myParamItemTvP74.setText(realTimeParamBean.getP94() / 100.0f + "A");

        myParamItemTvP75.setTip(realTimeParamBean.getP75Tip());
        myParamItemTvP75.setText(realTimeParamBean.getP85() / 100.0f + "V");

        myParamItemTvP76.setTip(realTimeParamBean.getP76Tip());
        // Only MyParamItemTv1 rows take an icon.
        myParamItemTvP76.setText(realTimeParamBean.getP76() + "℃");
        myParamItemTvP76.setImage(R.drawable.realtime_76);

        myParamItemTvP77.setTip(realTimeParamBean.getP77Tip());
        myParamItemTvP77.setText(realTimeParamBean.getP77() + "℃");
        myParamItemTvP77.setImage(R.drawable.realtime_77);

        myParamItemTvP78.setTip(realTimeParamBean.getP78Tip());
        myParamItemTvP78.setText(realTimeParamBean.getP78() + "%");

        myParamItemTvP79.setTip(realTimeParamBean.getP79Tip());
        myParamItemTvP79.setText(realTimeParamBean.getP79() + "");

        myParamItemTvP80.setTip(realTimeParamBean.getP80Tip());
        myParamItemTvP80.setText(realTimeParamBean.getP80() + "");

        myParamItemTvP81.setTip(realTimeParamBean.getP81Tip());
        myParamItemTvP81.setText(realTimeParamBean.getP81() + "");

        myParamItemTvP82.setTip(realTimeParamBean.getP82Tip());
        myParamItemTvP82.setText(realTimeParamBean.getP82() + "");

        myParamItemTvP83.setTip(realTimeParamBean.getP83Tip());
        // The same status string goes to both the row and its badge; getP83Type then colours the
        // badge from the raw code.
        String p83_s = getP83Value(realTimeParamBean.getP83());
        myParamItemTvP83.setText(p83_s);
        mTxtParamItemTvP83.setText(p83_s);
        Log.d(TAG, "p83_s length:" + p83_s.length());
        getP83Type(realTimeParamBean.getP83());

        myParamItemTvP84.setTip(realTimeParamBean.getP84Tip());
        myParamItemTvP84.setText(realTimeParamBean.getP84() + "%");
        // The gauge takes the raw value unscaled, the same number the row shows with "%".
        batteryProgressBar.setProgress(realTimeParamBean.getP84());

        myParamItemTvP85.setTip(realTimeParamBean.getP85Tip());
        myParamItemTvP85.setText(realTimeParamBean.getP85() / 100.0f + "V");

        myParamItemTvP71.setTip(realTimeParamBean.getP71Tip());
        myParamItemTvP71.setText(realTimeParamBean.getP71() + "Wh");

        myParamItemTvP72.setTip(realTimeParamBean.getP72Tip());
        myParamItemTvP72.setText(realTimeParamBean.getP72() + "Wh");

        myParamItemTvP86.setTip(realTimeParamBean.getP86Tip());
        // Energy values are divided by 10, so a raw 125 shows as "12.5KWh".
        myParamItemTvP86.setText(realTimeParamBean.getP86() / 10.0f + "KWh");
        myParamItemTvP86.setImage(R.drawable.realtime_86);

        myParamItemTvP87.setTip(realTimeParamBean.getP87Tip());
        myParamItemTvP87.setText(realTimeParamBean.getP87() / 10.0f + "KWh");
        myParamItemTvP87.setImage(R.drawable.realtime_87);

        myParamItemTvP88.setTip(realTimeParamBean.getP88Tip());
        String p88_s = getP88Value(realTimeParamBean.getP88());
        myParamItemTvP88.setText(p88_s);
        mTxtParamItemTvP88.setText(p88_s);
        getP88Type(realTimeParamBean.getP88());

        myParamItemTvP89.setTip(realTimeParamBean.getP89Tip());
        // p89 and p90 are kept as floats because the power row below multiplies them.
        float p89 = realTimeParamBean.getP89() / 100.0f;
        myParamItemTvP89.setText(p89 + "V");

        myParamItemTvP90.setTip(realTimeParamBean.getP90Tip());
        float p90 = realTimeParamBean.getP90() / 100.0f;
        myParamItemTvP90.setText(p90 + "A");

        // Power = voltage * current, rounded to two decimals
        myParamItemTvP90_1.setTip(realTimeParamBean.getP90_1Tip());
        // With a raw voltage of 1250 (12.5 V) and a raw current of 230 (2.3 A), the product is
        // about 28.75; times 100 it rounds to 2875, which shows as "28.75W".
        float p90_1 = Math.round(p89 * p90 * 100) / 100.0f;
        myParamItemTvP90_1.setText(p90_1 + "W");

        myParamItemTvP91.setTip(realTimeParamBean.getP91Tip());
        // Status text and badge colour come from the same raw code through getP91Value and
        // getP91Type.
        String p91_s = getP91Value(realTimeParamBean.getP91());
        myParamItemTvP91.setText(p91_s);
        mTxtParamItemTvP91.setText(p91_s);
        getP91Type(realTimeParamBean.getP91());

        myParamItemTvP92.setTip(realTimeParamBean.getP92Tip());
        myParamItemTvP92.setText(realTimeParamBean.getP92() / 100.0f + "V");

        myParamItemTvP93.setTip(realTimeParamBean.getP93Tip());
        myParamItemTvP93.setText(realTimeParamBean.getP93() / 100.0f + "W");

        myParamItemTvP94.setTip(realTimeParamBean.getP94Tip());
        myParamItemTvP94.setText(realTimeParamBean.getP94() / 100.0f + "A");

        myParamItemTvP95.setTip(realTimeParamBean.getP95Tip());
        myParamItemTvP95.setText(realTimeParamBean.getP95() + "");
        myParamItemTvP95.setImage(R.drawable.realtime_95);

        myParamItemTvP96.setTip(realTimeParamBean.getP96Tip());
        myParamItemTvP96.setText(realTimeParamBean.getP96() + "");

        myParamItemTvP97.setTip(realTimeParamBean.getP97Tip());
        // Codes 1 to 3 map to a network name; any other code leaves the row text empty.
        myParamItemTvP97.setText(getP97Value(realTimeParamBean.getP97()));

        myParamItemTvP98.setTip(realTimeParamBean.getP98Tip());
        myParamItemTvP98.setText(realTimeParamBean.getP98() + "");

        myParamItemTvP99.setTip(realTimeParamBean.getP99Tip());
        myParamItemTvP99.setText(realTimeParamBean.getP99() + "");

        myParamItemTvP100.setTip(realTimeParamBean.getP100Tip());
        myParamItemTvP100.setText(realTimeParamBean.getP100() + "");

        myParamItemTvP101.setTip(realTimeParamBean.getP101Tip());
        myParamItemTvP101.setText(realTimeParamBean.getP101() + "");

        myParamItemTvP102.setTip(realTimeParamBean.getP102Tip());
        myParamItemTvP102.setText(realTimeParamBean.getP102() + "");

        myParamItemTvP103.setTip(realTimeParamBean.getP103Tip());
        myParamItemTvP103.setText(realTimeParamBean.getP103() + "");

        myParamItemTvP104.setTip(realTimeParamBean.getP104Tip());
        myParamItemTvP104.setText(realTimeParamBean.getP104() + "");

        myParamItemTvP105.setTip(realTimeParamBean.getP105Tip());
        myParamItemTvP105.setText(realTimeParamBean.getP105() + "");
        myParamItemTvP105.setImage(R.drawable.realtime_105);
    }

    /**
     * Maps the raw code to a fixed label. Unmapped codes give an empty string, not an error.
     */
    private String getP97Value(int p97_one) {
        if (p97_one == 1)
            return "2G";
        if (p97_one == 2)
            return "Lora";
        if (p97_one == 3)
            return "NBLot";
        return "";
    }

    /**
     * Maps codes 0 to 6 to localized status strings; any other code yields an empty string, so the
     * row and badge go blank.
     */
    private String getP91Value(int p91_one) {
        if (p91_one == 0)
            return getString(R.string.close);
        if (p91_one == 1)
            return getString(R.string.open);
        if (p91_one == 2)
            return getString(R.string.open_circuit_protection);
        if (p91_one == 3)
            return getString(R.string.through);
        if (p91_one == 4)
            return getString(R.string.short_circuit_protection);
        if (p91_one == 5)
            return getString(R.string.overload_protection);
        if (p91_one == 6)
            return getString(R.string.overload_warning);
        return "";
    }

    /**
     * Colours the P91 badge and returns a severity: 0 turns it danger (2), 1 turns it primary (0),
     * and every other value, unmapped codes such as 7 included, turns it warning (1).
     */
    private int getP91Type(int p91_one) {
        int type = 0;
        if (p91_one == 0) {
            mTxtParamItemTvP91.setTextColor(context.getColor(R.color.danger_color));
            mTxtParamItemTvP91.setBackground(context.getDrawable(R.drawable.realtime_round_danger_bg));
            type = 2;
        } else if (p91_one == 1) {
            mTxtParamItemTvP91.setTextColor(context.getColor(R.color.primary_color));
            mTxtParamItemTvP91.setBackground(context.getDrawable(R.drawable.realtime_round_primary_bg));
            type = 0;
        } else {
            mTxtParamItemTvP91.setTextColor(context.getColor(R.color.warning_color));
            mTxtParamItemTvP91.setBackground(context.getDrawable(R.drawable.realtime_round_warning_bg));
            type = 1;
        }
        return type;
    }

    /**
     * Colours the P88 badge: 0 is warning (1), 1 is primary (0), and 2 or any unmapped code is
     * danger (2).
     */
    private int getP88Type(int p88_one) {
        int type = 0;
        if (p88_one == 0) {
            mTxtParamItemTvP88.setTextColor(context.getColor(R.color.warning_color));
            mTxtParamItemTvP88.setBackground(context.getDrawable(R.drawable.realtime_round_warning_bg));
            type = 1;
        } else if (p88_one == 1) {
            mTxtParamItemTvP88.setTextColor(context.getColor(R.color.primary_color));
            mTxtParamItemTvP88.setBackground(context.getDrawable(R.drawable.realtime_round_primary_bg));
            type = 0;
        } else {
            mTxtParamItemTvP88.setTextColor(context.getColor(R.color.danger_color));
            mTxtParamItemTvP88.setBackground(context.getDrawable(R.drawable.realtime_round_danger_bg));
            type = 2;
        }
        return type;
    }


    /**
     * Maps 0 to 2 to localized light and charging states; anything else gives an empty string.
     */
    private String getP88Value(int p88_one) {
        if (p88_one == 0)
            return getString(R.string.weak_light);
        if (p88_one == 1)
            return getString(R.string.light_intensity);
        if (p88_one == 2)
            return getString(R.string.charging);
        return "";
    }

    /**
     * Colours the P83 badge by code group. Codes 0, 1, 3 and 6 are warning (1), code 2 alone is
     * primary (0), and 4, 5 or any unmapped code is danger (2).
     */
    private int getP83Type(int p83_one) {
        int type = 0;
        if (p83_one == 0 || p83_one == 1 || p83_one == 6 || p83_one == 3) {
            System.out.println("getP83Type " + "过放");
            mTxtParamItemTvP83.setTextColor(context.getColor(R.color.warning_color));
            mTxtParamItemTvP83.setBackground(context.getDrawable(R.drawable.realtime_round_warning_bg));
            type = 1;
        } else if (p83_one == 2) {
            mTxtParamItemTvP83.setTextColor(context.getColor(R.color.primary_color));
            mTxtParamItemTvP83.setBackground(context.getDrawable(R.drawable.realtime_round_primary_bg));
            type = 0;
        } else {
            mTxtParamItemTvP83.setTextColor(context.getColor(R.color.danger_color));
            mTxtParamItemTvP83.setBackground(context.getDrawable(R.drawable.realtime_round_danger_bg));
            type = 2;
        }
        return type;
    }

    /**
     * Maps battery state codes 0 to 6 to localized strings; unmapped codes give an empty string,
     * which the badge shows with danger colours.
     */
    private String getP83Value(int p83_one) {
        if (p83_one == 0)
            return getString(R.string.overdose);
        if (p83_one == 1)
            return getString(R.string.under_voltage);
        if (p83_one == 2)
            return getString(R.string.normal);
        if (p83_one == 3)
            return getString(R.string.pressure_limiting_value);
        if (p83_one == 4)
            return getString(R.string.overpressure);
        if (p83_one == 5)
            return getString(R.string.overtemperature);
        if (p83_one == 6)
            return getString(R.string.activation);
        return "";
    }

    /**
     * Unlike the other mappers, this never returns an empty string: 0 and 1 have labels and every
     * other value falls back to the automatic label.
     */
    private String getP2Value(int p2_one) {
        if (p2_one == 0)
            return getString(R.string.close);
        if (p2_one == 1)
            return getString(R.string.open);
        return getString(R.string.automatic);
    }

    /**
     * Only the read button has a listener; the rows do not react to taps.
     */
    private void setEvent() {
        btnRead.setOnClickListener(this);
    }

    /**
     * A stored manager flag grants access on its own. Otherwise the REALTIME_READ flag decides.
     * Both default to false, so with neither preference stored the result is false.
     */
    public boolean checkREALTIME_READPermission() {
        boolean isManager = SharedPreferencesUtil.getBoolean("PROJECT_ISManager", false);
        if (isManager) {
            return true;
        } else {
            boolean id = SharedPreferencesUtil.getBoolean("REALTIME_READ", false);
            if (id) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Guards run in order: connectivity, then a stored phone code, then a connected node. The
     * first one that fails ends the click and nothing is sent.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_read) {
            if (!checkConnectivity()) {
                return;
            }
            // An empty stored code means none has been set, so the user gets a toast and no
            // message goes out.
            if (SharedPreferencesUtil.getString("OLD_PHONE_CODE", "") == "") {
                ToastUtils.show(context, getString(R.string.no_setting_code));
                return;
            }
            // The LiveData value is null when no mesh node is connected; the connectivity check
            // then runs again before returning.
            ExtendedBluetoothDevice device = mViewModel.getConnectedMeshNode().getValue();
            if (device == null) {
                checkConnectivity();
                return;
            }
            // The node's unicast address becomes the message destination.
            int elementAddress = device.getUnicaseAddress();
            Log.d(TAG, "devA.debug->读取实时参数返回单播地址:" + elementAddress);
            sendVendorModelMessage(elementAddress);
        }
    }

    /**
     * Builds the 5-byte read request and sends it unacknowledged. The guards run again here
     * because this method is public and may be called without going through onClick. A send locks
     * the button until a reply or reset.
     */
    public void sendVendorModelMessage(int dstAddress) {
        if (!checkConnectivity()) {
            Log.v(TAG, "未连接设备：");
            return;
        }
        // Without a loaded mesh network there is no application key to encrypt with, so nothing is
        // sent.
        if (mViewModel.getNetworkLiveData().getMeshNetwork() == null)
            return;

        Log.v(TAG, "sendVendorModelMessage().elementAddress： " + dstAddress);
        // Address 0 aborts silently, with no toast and no button change.
        if (dstAddress == 0) {
            return;
        }

        //Now creating a vendor specific model
        final ApplicationKey applicationKey = mViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
        // Vendor opcode 0xD0, which is 208 in decimal.
        final int opCode = Integer.parseInt("d0", 16);
        final String OLD_PHONE_CODE = SharedPreferencesUtil.getString("OLD_PHONE_CODE", "");
        // Checked again because the code may have changed since the click; this also stops
        // parseInt below from receiving an empty string.
        if (OLD_PHONE_CODE == "") {
            ToastUtils.show(context, getString(R.string.no_setting_code));
            return;
        }
        // The payload layout is action flag, save flag, the fixed byte 0x02, then the two-byte
        // code: five bytes in all, matching the allocation below.
        final byte actionFlag = (byte) 0x00;
        final byte saveFlag = (byte) 0x00;
        // Little-endian order only affects putShort; the single-byte puts are unaffected.
        ByteBuffer buf = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN);
        buf.put(actionFlag);  //第一位
        buf.put(saveFlag);  //第二位
        buf.put((byte) 0x02);  //第三位
        // OLD_PHONE_CODE is parsed as decimal and rendered as hex, left-padded with zeros to 4
        // digits. For example, "1234" becomes 0x4d2, which becomes "04d2". A non-numeric code
        // makes parseInt throw. Codes up to 65535 (hex "ffff") fill the two bytes.
        String codeHex = String.format("%4s", Integer.toHexString(Integer.parseInt(OLD_PHONE_CODE))).replace(" ", "0"); //识别码
        Log.d(TAG, "devA debug 实时参数 识别码：" + codeHex);
        // Continuing the example, "04d2" parses back to 1234, and putShort writes it low byte
        // first, so the payload is 00 00 02 d2 04. A code above 65535 keeps only its low 16 bits
        // after the short cast: 70000 gives "11170" and sends 0x1170.
        Short code = (short) Integer.parseInt(codeHex, 16);
        buf.putShort(code.shortValue());
        // The buffer is exactly full after five bytes, so the backing array is the whole payload.
        final byte[] payload = buf.array();
        VendorModelMessageUnacked message =
                new VendorModelMessageUnacked(applicationKey, opCode, payload);
        // The message is unacknowledged, so any reply arrives only as a separate status message in
        // updateMeshMessage.
        sendMessage(dstAddress, message);
        // The header shows a progress bar with a timeout message; hideProgressBar in
        // updateMeshMessage clears it when a status reply comes in.
        myHeader.showProgressBar(20000, getString(R.string.operation_timed_out));
        // Locks the button so that a second request cannot start until resetBtnRead runs.
        setBtnReadSending();
    }

    /**
     * Disables the button and shows the reading label; resetBtnRead undoes both.
     */
    private void setBtnReadSending() {
        btnRead.setEnabled(false);
        btnRead.setText(getResources().getString(R.string.reading));
    }

    /**
     * Handles every incoming mesh message. Any message clears isSending, but only a
     * VendorModelMessageStatus is examined or re-enables the button, so other message types leave
     * the button locked.
     */
    protected void updateMeshMessage(MeshMessage meshMessage) {
        System.out.println("devB:receivedMessage1:" + meshMessage);
        SharedPreferencesUtil.putBoolean("isSending", false);
        if (meshMessage instanceof VendorModelMessageStatus) {
            VendorModelMessageStatus message = (VendorModelMessageStatus) meshMessage;
            byte[] returnPayload = message.getAccessPayload();
            // The whole reply as hex text, two digits per byte, used for matching the reply code.
            String retCodeString = MeshParserUtils.bytesToHex(returnPayload, false);  //完整的返回数据
            Log.v(TAG, "devA debug 参数控制下发 ->消息回复retCode:" + retCodeString);
            // The first four bytes, eight hex digits, form the reply code; a payload shorter than
            // four bytes makes substring throw.
            String returnCode = retCodeString.substring(0, 8);  //返回码
            // The first three bytes decide whether this reply carries real-time data.
            String codeHead = returnCode.substring(0, 6);
            // For example, a payload starting D6 04 05 takes this branch, while one starting D3 04
            // 05 falls through to the plain result codes below.
            if (codeHead.equalsIgnoreCase("D60405")) {
                //实时参数
                if (returnCode.equalsIgnoreCase("D3040500")) {
                    Toast.makeText(context, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
                } else if (returnCode.equalsIgnoreCase("D30405FE")) {
                    Toast.makeText(context, getResources().getString(R.string.package_code_error), Toast.LENGTH_SHORT).show();
                } else if (returnCode.equals("D30405FD")) {
                    Toast.makeText(context, getResources().getString(R.string.package_error), Toast.LENGTH_SHORT).show();
                } else if (returnCode.equalsIgnoreCase("D30405FF")) {
                    Toast.makeText(context, getResources().getString(R.string.package_error), Toast.LENGTH_SHORT).show();
                } else {
                    // When CodeUtil reports a split-packet callback the method returns at once,
                    // without parsing, hiding the progress bar or re-enabling the button.
                    if (CodeUtil.checkIsUnpackMessage(returnCode)) {
                        Log.v(TAG, "devB:拆包下发的数据回调，这里不做处理");
                        return;
                    } else {
                        Log.v(TAG, "devB:数据合法");
                    }
                }
                // The full payload, including the code bytes, goes to VendorModelTimingSet, which
                // builds the replacement bean; initData then redraws every row from it.
                byte[] payload = message.getAccessPayload();
                realTimeParamBean = new VendorModelTimingSet(payload, getResources()).getRealTimeParamBean();
                initData();
                Toast.makeText(context, getResources().getString(R.string.data_updatad), Toast.LENGTH_SHORT).show();
            } else if (returnCode.equalsIgnoreCase("D3040500")) {
                Toast.makeText(context, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
            } else if (returnCode.equalsIgnoreCase("D30405FE")) {
                Toast.makeText(context, getResources().getString(R.string.package_code_error), Toast.LENGTH_SHORT).show();
            } else if (returnCode.equals("D30405FD")) {
                Toast.makeText(context, getResources().getString(R.string.package_error), Toast.LENGTH_SHORT).show();
            } else if (returnCode.equalsIgnoreCase("D30405FF")) {
                Toast.makeText(context, getResources().getString(R.string.package_error), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, getResources().getString(R.string.fail_send) + returnCode, Toast.LENGTH_SHORT).show();
            }
            // Reached after every status reply except the split-packet early return, so the
            // pending-request state always ends here for real replies.
            myHeader.hideProgressBar();
            resetBtnRead();
        }
    }

    /**
     * Restores the button that setBtnReadSending locked.
     */
    private void resetBtnRead() {
        btnRead.setEnabled(true);
        btnRead.setText(getResources().getString(R.string.param_read));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the pending state without touching the header progress bar; onHiddenChanged also
     * calls it each time the fragment is shown.
     */
    public void sendTimeout() {
        SharedPreferencesUtil.putBoolean("isSending", false);
        resetBtnRead();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the fragment is visible on resume, this runs the same reset as when it is unhidden,
        // so the button never stays locked after a return.
        onHiddenChanged(!isVisible());
    }

    /**
     * On becoming visible, the header back button is hidden again and any pending read is
     * abandoned through sendTimeout, so a reply that arrives later still updates the rows but the
     * button is already free.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            myHeader.showBack(false);
            sendTimeout();
        }
    }
}
