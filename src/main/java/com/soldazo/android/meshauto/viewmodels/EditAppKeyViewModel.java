/*
 * Keys view model over the injected NrfMeshRepository, adding no members of its own.
 */
package com.soldazo.android.meshauto.viewmodels;

import javax.inject.Inject;

public class EditAppKeyViewModel extends KeysViewModel {
    @Inject
    EditAppKeyViewModel(final NrfMeshRepository nrfMeshRepository) {
        super(nrfMeshRepository);
    }


}
