package com.soldazo.android.meshauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * J1: the splash screen leads to IndexActivity, which finds the device, connects to it on its own
 * and shows the connected state.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @Test
    public void indexActivityConnectsToTheDeviceInRangeOnItsOwn() {
        AppLauncher.enableBluetoothAndLocation();
        final ControllerStandIn device = AppLauncher.deviceInRange();

        final IndexActivity activity = AppLauncher.launchConnected(device);

        // The device has a link, and the app set the proxy filter on it (answered from 0x0005).
        assertTrue(device.isConnected());
        final ExtendedBluetoothDevice connected = activity.mViewModel.getConnectedMeshNode().getValue();
        assertNotNull(connected);
        assertEquals(AppLauncher.DEVICE_ADDRESS, connected.getAddress());
        assertEquals(AppLauncher.DEVICE_NAME, connected.getName());
        assertEquals(AppLauncher.DEVICE_UNICAST, connected.getUnicaseAddress());

        // The options menu switched to its disconnect form.
        final Menu menu = ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu();
        assertNotNull(menu.findItem(R.id.action_disconnect));
        assertNull(menu.findItem(R.id.action_connect_icon));
        assertEquals(activity.getString(R.string.action_connected), menu.findItem(R.id.action_connect).getTitle().toString());

        // The home page is ready to send.
        final Button send = activity.findViewById(R.id.btn_send);
        assertEquals(View.VISIBLE, send.getVisibility());
        assertTrue(send.isEnabled());
        assertFalse(activity.mViewModel.isConnecting());

        // The connected node is recorded in the network with its unicast address.
        ProvisionedMeshNode node = null;
        for (ProvisionedMeshNode n : activity.mViewModel.getMeshManagerApi().getMeshNetwork().getNodes()) {
            if (AppLauncher.DEVICE_ADDRESS.equalsIgnoreCase(n.getMac()))
                node = n;
        }
        assertNotNull(node);
        assertEquals(AppLauncher.DEVICE_UNICAST, node.getUnicastAddress());
    }
}
