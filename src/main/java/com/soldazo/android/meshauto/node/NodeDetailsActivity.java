/*
 * Builds the detail screen in onCreate. Each row of activity_node_details is titled once through
 * initRow, then an observer of the selected node fills the value views on every emission. Two
 * helpers turn node data into text: formatIdentifier for the company and product ids, and
 * describeElements for the multiline element listing. The screen only reads the node and sends it
 * nothing.
 */
package com.soldazo.android.meshauto.node;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.viewmodels.NodeDetailsViewModel;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.models.VendorModel;
import no.nordicsemi.android.meshprovisioner.transport.Element;
import no.nordicsemi.android.meshprovisioner.transport.MeshModel;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;

/**
 * Shows the selected node (the view model's selection; the screen is started without extras):
 * name, unicast address, MAC address, company and product identifiers, and its elements with
 * their models.
 */
public class NodeDetailsActivity extends BaseActivity implements Injectable {

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_node_details);
        // The view model is scoped to this activity, and the injected factory must already be set
        // at this line.
        final NodeDetailsViewModel viewModel = new ViewModelProvider(this, mViewModelFactory).get(NodeDetailsViewModel.class);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_node_details);

        // Row views are found once here, so the observer only has to set text.
        final TextView name = initRow(R.id.container_details_name, R.string.title_node_name);
        final TextView unicast = initRow(R.id.container_details_unicast, R.string.title_unicast_address);
        final TextView mac = initRow(R.id.container_details_mac, R.string.title_mac_address);
        final TextView company = initRow(R.id.container_details_company, R.string.title_company_identifier);
        final TextView product = initRow(R.id.container_details_product, R.string.title_product_identifier);
        final TextView elements = initRow(R.id.container_details_elements, R.string.title_elements);

        viewModel.getSelectedMeshNode().observe(this, node -> {
            // A null selection leaves the rows unchanged.
            if (node == null) return;
            name.setText(node.getNodeName());
            unicast.setText(MeshAddress.formatAddress(node.getUnicastAddress(), true));
            mac.setText(node.getMac());
            // Identifiers may be null, in which case the unknown string is shown.
            company.setText(formatIdentifier(node.getCompanyIdentifier()));
            product.setText(formatIdentifier(node.getProductIdentifier()));
            elements.setText(describeElements(node));
        });
    }

    /**
     * Sets the title of a row (item_title_text) and returns its value view.
     */
    private TextView initRow(final int rowId, final int titleRes) {
        final View row = findViewById(rowId);
        // Every row uses the same layout, so its icon, title and value views are found by the same
        // ids within the row.
        row.findViewById(R.id.image).setBackgroundResource(R.drawable.ic_label_black_alpha_24dp);
        ((TextView) row.findViewById(R.id.title)).setText(titleRes);
        return row.findViewById(R.id.text);
    }

    private String formatIdentifier(final Integer identifier) {
        // Four uppercase hex digits with leading zeros: 89 becomes 0x0059, while values above
        // 0xFFFF print in full, such as 0x10000.
        return identifier == null ? getString(R.string.unknown) : String.format("0x%04X", identifier);
    }

    /**
     * One line per element (name and address) followed by one indented line per model.
     */
    private String describeElements(final ProvisionedMeshNode node) {
        // An empty element map gives the no_elements string rather than an empty row.
        if (node.getElements().isEmpty()) {
            return getString(R.string.no_elements);
        }
        final StringBuilder text = new StringBuilder();
        // Element order follows the iteration order of the node's element map.
        for (Element element : node.getElements().values()) {
            // A newline goes before every element except the first, so the text has no leading or
            // trailing blank line.
            if (text.length() > 0) text.append('\n');
            text.append(element.getName()).append(" (")
                    .append(MeshAddress.formatAddress(element.getElementAddress(), true)).append(')');
            for (MeshModel model : element.getMeshModels().values()) {
                text.append("\n    ");
                // Vendor model ids get eight hex digits and SIG ids get four. Example: id 4096
                // prints as 0x00001000 for a vendor model and 0x1000 for a SIG model.
                if (model instanceof VendorModel) {
                    text.append(getString(R.string.element_item_vendor_model, String.format("0x%08X", model.getModelId())));
                } else {
                    text.append(getString(R.string.element_item_sig_model, String.format("0x%04X", model.getModelId())));
                }
            }
        }
        return text.toString();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
