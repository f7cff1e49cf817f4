/*
 * Injectable view model that adds one lookup to the shared selection: whether the selected node
 * offers a given model anywhere in its elements.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.transport.Element;
import no.nordicsemi.android.meshprovisioner.transport.MeshModel;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;

/**
 * View model of the node/model configuration screen (device.DeviceConfigActivity); it works on the
 * selected node, element and model.
 */
public class ModelConfigurationViewModel extends BaseViewModel {

    @Inject
    ModelConfigurationViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }

    /**
     * True if an element of the selected node holds a model with this id (e.g. 0x0000, the
     * configuration server).
     */
    public boolean isModelExists(final int modelId) {
        // Scans every model of every element and stops at the first match. Example: a node whose
        // elements hold models 0x0000 and 0x1000 gives true for 0x1000 and false for 0x1001; with
        // no node selected the result is false.
        final ProvisionedMeshNode node = getSelectedMeshNode().getValue();
        if (node != null) {
            for (Element element : node.getElements().values()) {
                for (MeshModel model : element.getMeshModels().values()) {
                    if (model.getModelId() == modelId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
