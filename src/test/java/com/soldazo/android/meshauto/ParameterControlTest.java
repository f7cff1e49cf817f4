package com.soldazo.android.meshauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldazo.android.meshauto.setup.SetupBatteryReadFragment;
import com.soldazo.android.meshauto.setup.SetupBatteryWriteFragment;
import com.soldazo.android.meshauto.setup.SetupElseFragment;
import com.soldazo.android.meshauto.setup.SetupLoadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J5 and J6: the side menu's parameter read and write pages against the device, and the rules
 * they rest on (chunked write, identification-code change and check, battery-type defaults).
 */
@RunWith(RobolectricTestRunner.class)
public class ParameterControlTest {

    /**
     * The connected main screen every page is opened from; set by start.
     */
    private IndexActivity app;
    private ControllerStandIn device;

    private void start(final int code) {
        AppLauncher.enableBluetoothAndLocation();
        device = AppLauncher.deviceInRange(code);
        app = AppLauncher.launchConnected(device);
    }

    /**
     * Picks the side-menu item and returns the visible page fragment of this class, after the 200
     * ms idle inside ScreenSteps.page.
     */
    private <T extends Fragment> T open(final int item, final Class<T> type) {
        return ScreenSteps.page(app, item, type);
    }

    /**
     * Tabs are child fragments of the page, so the page's child manager is searched and the first
     * tab of the class wins; a page without one fails the test instead of returning null.
     */
    private static View tab(final Fragment page, final Class<? extends Fragment> type) {
        for (Fragment tab : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(tab))
                return tab.getView();
        }
        throw new AssertionError("No tab " + type.getSimpleName());
    }

    /**
     * Lets 200 ms of main-looper time pass so work posted by a selection or typed text runs before
     * the next assertion.
     */
    private static void idle() {
        ScreenSteps.idle(Duration.ofMillis(200));
    }

    /**
     * A tap that shows no toast within five seconds yields null and so fails the equality.
     */
    private void tapAndExpectToast(final View view, final int text) {
        assertEquals(app.getString(text), ScreenSteps.toastAfterTap(view));
    }

    /**
     * Each id is looked up inside the view found before it, so text(load, R.id.load_current,
     * R.id.et) reads the field inside the load_current row; the last view must be a TextView.
     */
    private static String text(final View parent, final int... path) {
        View view = parent;
        for (int id : path) {
            view = view.findViewById(id);
        }
        return ((TextView) view).getText().toString();
    }

    private static Object selected(final View parent, final int spinner) {
        return ((Spinner) parent.findViewById(spinner)).getSelectedItem();
    }

    /**
     * sw is looked up inside row, so the same switch id can serve several rows.
     */
    private static boolean checked(final View parent, final int row, final int sw) {
        return ((CompoundButton) parent.findViewById(row).findViewById(sw)).isChecked();
    }

    /**
     * The idle lets the page's selection listener run before values are read.
     */
    private static void select(final View parent, final int spinner, final int position) {
        ((Spinner) parent.findViewById(spinner)).setSelection(position);
        idle();
    }

    /**
     * setText fires the field's text watchers at once; the idle then runs whatever they post.
     */
    private static void type(final View parent, final int row, final int field, final String text) {
        ((TextView) parent.findViewById(row).findViewById(field)).setText(text);
        idle();
    }

    /**
     * Low byte first: 1260 (0x04EC) puts EC at offset and 04 at offset + 1; bits above 16 are
     * dropped.
     */
    private static void put16(final byte[] block, final int offset, final int value) {
        block[offset] = (byte) value;
        block[offset + 1] = (byte) (value >> 8);
    }

    /**
     * The cast to short makes words from 0x8000 up negative, so bytes FF FF read as -1, not 65535.
     */
    private static int get16(final byte[] block, final int offset) {
        return (short) ((block[offset] & 0xFF) | block[offset + 1] << 8);
    }

    @Test
    public void readShowsTheDeviceParameterBlockInTheThreeTabs() {
        start(0);
        // What the device keeps: ternary lithium, 3 strings, 9.0/12.6 V, level "intelligent 3",
        // inspection 240 min, 1200 mA, T1 and morning-light sensation on, light switch off.
        final byte[] block = device.getParameterBlock();
        put16(block, 8, 240);
        put16(block, 12, 120);
        put16(block, 60, 4);
        put16(block, 90, 0);
        put16(block, 102, 4);
        put16(block, 104, 3);
        put16(block, 106, 900);
        put16(block, 108, 1260);
        device.setParameterBlock(block);

        final ParameterControlReadActivity page = open(R.id.nav_param_read, ParameterControlReadActivity.class);
        final Button read = page.getView().findViewById(R.id.btn_read);
        tapAndExpectToast(read, R.string.data_updatad);

        // Exactly one message went out: the read is a single request answered with the whole
        // block.
        assertEquals(List.of("D004050000010000"), device.getReceivedHex());
        // After the reply the button shows its read label again.
        assertEquals(app.getString(R.string.param_read), read.getText().toString());
        final View load = tab(page, SetupLoadFragment.class);
        // On the read page the working-mode spinner is disabled, while the write page's is
        // enabled.
        assertFalse(load.findViewById(R.id.sp_load_working_mode).isEnabled());
        assertEquals(app.getString(R.string.light_control_test), selected(load, R.id.sp_load_working_mode));
        // The stored 120 shows as 1200, tenfold, the same scale the write test sees when 2000 goes
        // out as 200.
        assertEquals("1200", text(load, R.id.load_current, R.id.et));
        assertEquals("09:05", text(load, R.id.inCurrentTime, R.id.tv_value));
        assertEquals("03:00", text(load, R.id.time_3, R.id.tv_duration));
        assertTrue(checked(load, R.id.time_1, R.id.sw_human_sensation));
        assertTrue(checked(load, R.id.time_morning_light, R.id.sw_human_sensation));
        assertFalse(checked(load, R.id.time_2, R.id.sw_human_sensation));
        final View battery = tab(page, SetupBatteryReadFragment.class);
        assertEquals(app.getString(R.string.ternary_lithium_battery), selected(battery, R.id.sp_battery_type));
        assertEquals("3", text(battery, R.id.battery_num, R.id.et));
        // Battery voltages are kept in hundredths: 900 shows as 9.0 and 1260 as 12.6.
        assertEquals("9.0", text(battery, R.id.in_over_voltage, R.id.et));
        assertEquals("12.6", text(battery, R.id.in_charge_voltage, R.id.et));
        assertEquals(app.getString(R.string.intelligent_level_three), selected(battery, R.id.sp_energy_saving_level));
        final View other = tab(page, SetupElseFragment.class);
        // Each inspection item is a number of minutes followed by the minute label, so the stored
        // 240 selects "240" plus that label.
        assertEquals("240" + app.getString(R.string.minute), selected(other, R.id.sp_inspection_time));
        assertFalse(checked(other, R.id.in_light_switch, R.id.sw));
    }

    /**
     * Sets one value in each kind of control on the load and other tabs, records every label the
     * send button shows, and checks the chunk count and the stored block.
     */
    @Test
    public void writeGoesOutInEightAcknowledgedChunks() {
        start(0);
        final ParameterControlWriteActivity page = open(R.id.nav_param_write, ParameterControlWriteActivity.class);
        final View load = tab(page, SetupLoadFragment.class);
        assertTrue(load.findViewById(R.id.sp_load_working_mode).isEnabled());
        select(load, R.id.sp_load_working_mode, 1);
        type(load, R.id.load_current, R.id.et, "2000");
        // Tapping the light-on value opens a TimePickerDialog; updateTime followed by the positive
        // button delivers 19:30 as if picked.
        load.findViewById(R.id.inLightOnTime).findViewById(R.id.tv_value).performClick();
        final TimePickerDialog lightOn = (TimePickerDialog) ShadowDialog.getLatestDialog();
        lightOn.updateTime(19, 30);
        lightOn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        load.findViewById(R.id.time_2).findViewById(R.id.tv_duration).performClick();
        // The duration dialog is an AlertDialog holding a TimePicker; the 2 h 0 min set here
        // arrives in the block as 120 minutes at offset 22.
        final AlertDialog duration = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TimePicker) duration.findViewById(R.id.time_picker)).setHour(2);
        ((TimePicker) duration.findViewById(R.id.time_picker)).setMinute(0);
        duration.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's dismissal and the row update run before the switches are tapped.
        idle();
        // The all-sensation switch is tapped before T3's own switch; after both, the block holds
        // only 0x04 at offset 44.
        load.findViewById(R.id.open_human_sensation_all).findViewById(R.id.sw).performClick();
        load.findViewById(R.id.time_3).findViewById(R.id.sw_human_sensation).performClick();
        final View other = tab(page, SetupElseFragment.class);
        select(other, R.id.sp_inspection_time, 2);
        // One tap leaves the light switch off, stored as 0 at offset 90.
        other.findViewById(R.id.in_light_switch).findViewById(R.id.sw).performClick();

        final Button send = page.getView().findViewById(R.id.btn_send);
        final List<String> shown = new ArrayList<>();
        // Records the label after every change, giving the progress sequence asserted below.
        send.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        tapAndExpectToast(send, R.string.send_success);

        // Each `D3 04 05 0k` asked for chunk k+1 (progress k*100/7 %); `D3 04 05 00` after the 8th
        // ended it. The device stores a block only when all 8 came in order.
        final String sending = app.getString(R.string.sending);
        // k*100/7 in integer arithmetic gives 14, 28, 42, 57, 71, 85 and 100 for k = 1 to 7; the
        // list opens with the bare sending label and ends with the single-send label restored.
        assertEquals(List.of(sending, sending + "14%", sending + "28%", sending + "42%", sending + "57%",
                sending + "71%", sending + "85%", sending + "100%", app.getString(R.string.param_send_single)), shown);
        // One received message per chunk, eight in all.
        assertEquals(8, device.getReceivedHex().size());
        // Inspection position 2 is stored as 120, working-mode position 1 as 3, and 2000 as 200.
        // The light-on time takes two bytes, minute 30 at offset 14 and hour 19 at offset 15, read
        // as plain bytes since both are below 128.
        final byte[] block = device.getParameterBlock();
        // Inspection 120 min, mode 3, 200 x 10 mA, on at 19:30, T2 2 h, only T3 sensation, light switch off.
        assertEquals(List.of(120, 3, 200, 30, 19, 120, 0x04, 0), List.of(get16(block, 8), get16(block, 10),
                get16(block, 12), (int) block[14], (int) block[15], get16(block, 22), get16(block, 44), get16(block, 90)));
    }

    /**
     * Steps through the refusals in order (empty field, the universal code, too short) before four
     * digits go through; nothing reaches the device until the last.
     */
    @Test
    public void codeChangeIsRefusedUnlessFourCharactersThenTakesEffectAndIsLogged() {
        start(0);
        final ParameterControlWriteActivity page = open(R.id.nav_param_write, ParameterControlWriteActivity.class);
        final View other = tab(page, SetupElseFragment.class);
        final Button send = page.getView().findViewById(R.id.btn_send);
        // Turning the change-code switch on shows the code field.
        other.findViewById(R.id.changecode_switch).findViewById(R.id.sw).performClick();
        assertEquals(View.VISIBLE, other.findViewById(R.id.changecode_input).getVisibility());

        // With the field still empty the send is refused with enter_code.
        tapAndExpectToast(send, R.string.enter_code);
        // The universal code is cleared as it is typed.
        type(other, R.id.changecode_input, R.id.et, "9889");
        assertEquals("", text(other, R.id.changecode_input, R.id.et));
        type(other, R.id.changecode_input, R.id.et, "12");
        tapAndExpectToast(send, R.string.input_4_code);
        // Neither refusal sent anything to the device.
        assertTrue(device.getReceivedHex().isEmpty());

        type(other, R.id.changecode_input, R.id.et, "1234");
        tapAndExpectToast(send, R.string.send_success);

        // New code 1234 (D2 04), old code 0000: the device now takes 1234.
        assertEquals("090AD20400000C42", ControllerStandIn.toHex(device.getParameterBlock()).substring(0, 16));
        assertEquals(1234, device.getCode());
        // The code page's history has the change.
        final RecyclerView history = open(R.id.nav_pwdcode, CodeActivity.class).getView().findViewById(R.id.recycler_view_codes);
        final List<String> names = ScreenSteps.column(history, R.id.code_name);
        assertEquals(1, names.size());
        // Only the start is fixed: the log label, the new code and a full-width opening
        // parenthesis; what follows is not checked.
        assertTrue(names.get(0).startsWith(app.getString(R.string.code_log) + "1234（"));
    }

    @Test
    public void wrongCodeIsAnsweredFeOnReadAndWrite() {
        // The device's code is 4321; the app still has 0000.
        start(4321);
        // Taken before any request, so the write below can be shown to leave the block as it was.
        final byte[] kept = device.getParameterBlock();
        final ParameterControlReadActivity readPage = open(R.id.nav_param_read, ParameterControlReadActivity.class);
        final Button read = readPage.getView().findViewById(R.id.btn_read);
        tapAndExpectToast(read, R.string.package_code_error);
        // The load tab still shows 1000, the value it had before the read, so the refused reply
        // filled in nothing.
        assertEquals("1000", text(tab(readPage, SetupLoadFragment.class), R.id.load_current, R.id.et));
        assertTrue(read.isEnabled());

        final ParameterControlWriteActivity page = open(R.id.nav_param_write, ParameterControlWriteActivity.class);
        final Button send = page.getView().findViewById(R.id.btn_send);
        tapAndExpectToast(send, R.string.package_code_error);
        // Only the first chunk went out; the device kept its block and code.
        assertEquals(2, device.getReceivedHex().size());
        assertEquals("D4040581", device.getReceivedHex().get(1).substring(0, 8));
        assertEquals(ControllerStandIn.toHex(kept), ControllerStandIn.toHex(device.getParameterBlock()));
        assertEquals(4321, device.getCode());
        // Label and enabled state are restored after the refusal, as after a success.
        assertEquals(app.getString(R.string.param_send_single), send.getText().toString());
        assertTrue(send.isEnabled());
    }

    /**
     * Works through the battery tab's derived fields, then sends the block to all nodes at once
     * and reads the stored words back.
     */
    @Test
    public void batteryTypeAndCountSetTheDefaultsAndStepsThatGoToAllNodes() {
        start(0);
        final ParameterControlWriteActivity page = open(R.id.nav_param_write, ParameterControlWriteActivity.class);
        final View battery = tab(page, SetupBatteryWriteFragment.class);
        // Typing 2 first shows that the type change below resets the count.
        type(battery, R.id.battery_num, R.id.et, "2");
        // A new type starts again at 1 string, with that type's voltages and 10 A.
        select(battery, R.id.sp_battery_type, 3);
        assertEquals("1", text(battery, R.id.battery_num, R.id.et));
        assertEquals("3.0", text(battery, R.id.in_over_voltage, R.id.et));
        assertEquals("4.2", text(battery, R.id.in_charge_voltage, R.id.et));
        assertEquals("10.0", text(battery, R.id.in_charge_current, R.id.et));
        // Above the 8 strings allowed: 8 is kept, and the voltages follow 8.
        type(battery, R.id.battery_num, R.id.et, "9");
        assertEquals("8", text(battery, R.id.battery_num, R.id.et));
        // Voltages scale with the string count: 8 x 3.0 = 24.0 and 8 x 4.2 = 33.6.
        assertEquals("24.0", text(battery, R.id.in_over_voltage, R.id.et));
        assertEquals("33.6", text(battery, R.id.in_charge_voltage, R.id.et));
        // 3 strings: 9.0 / 12.6 V; steps of "intelligent 1" over z = (12.6 - 9.0) * 0.95.
        type(battery, R.id.battery_num, R.id.et, "3");
        assertEquals("9.0", text(battery, R.id.in_over_voltage, R.id.et));
        assertEquals("12.6", text(battery, R.id.in_charge_voltage, R.id.et));
        // z = 3.6 x 0.95 = 3.42. The shown steps match 9.0 plus z times 0.8, 0.6 and 0.4, cut to
        // two decimals: 11.736 shows as 11.73, 11.052 as 11.05 and 10.368 as 10.36.
        assertEquals("11.73", text(battery, R.id.in_l1_voltage, R.id.et));
        assertEquals("11.05", text(battery, R.id.in_l2_voltage, R.id.et));
        assertEquals("10.36", text(battery, R.id.in_l3_voltage, R.id.et));
        // Under an intelligent level the step fields cannot be edited.
        assertFalse(battery.findViewById(R.id.in_l1_voltage).findViewById(R.id.et).isEnabled());
        // "Custom": editable steps at 70/40/10 % of z and ranges 90/70/50.
        select(battery, R.id.sp_energy_saving_level, 1);
        // Custom: 9.0 + 0.7 x 3.42 = 11.394 shows as 11.39, 9.0 + 0.4 x 3.42 = 10.368 as 10.36,
        // and 9.0 + 0.1 x 3.42 = 9.342 as 9.34.
        assertEquals("11.39", text(battery, R.id.in_l1_voltage, R.id.et));
        assertEquals("10.36", text(battery, R.id.in_l2_voltage, R.id.et));
        assertEquals("9.34", text(battery, R.id.in_l3_voltage, R.id.et));
        assertEquals("90", text(battery, R.id.in_l1_power_range, R.id.et));
        assertTrue(battery.findViewById(R.id.in_l1_voltage).findViewById(R.id.et).isEnabled());

        // Sent to all nodes: the whole block to 0xFFFF, no reply awaited.
        page.getView().findViewById(R.id.ibtn_toggle_device_group).performClick();
        final Button send = page.getView().findViewById(R.id.btn_send);
        assertEquals(app.getString(R.string.param_send_all), send.getText().toString());
        tapAndExpectToast(send, R.string.send_success);
        // A single message instead of eight chunks.
        assertEquals(1, device.getReceivedHex().size());
        // 121 bytes, counted as three leading bytes plus 118 for the block.
        assertEquals(3 + 118, device.getReceivedAccessPayloads().get(0).length);
        final byte[] block = device.getParameterBlock();
        // Type position 3 is stored as 4, the value the read test shows as ternary lithium. The 3
        // strings, 9.0 V, 12.6 V and 10.0 A go in hundredths as 900, 1260 and 1000.
        assertEquals(List.of(4, 3, 900, 1260, 1000), List.of(get16(block, 102), get16(block, 104),
                get16(block, 106), get16(block, 108), get16(block, 110)));
        // Custom is stored as level 1, followed by the three step voltages in hundredths and the
        // three ranges in consecutive words from offset 62.
        assertEquals(List.of(1, 1139, 1036, 934, 90, 70, 50), List.of(get16(block, 60), get16(block, 62),
                get16(block, 64), get16(block, 66), get16(block, 68), get16(block, 70), get16(block, 72)));
    }
}
