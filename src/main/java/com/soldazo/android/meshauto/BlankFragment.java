/*
 * An empty Fragment subclass with no views or behavior of its own.
 */
package com.soldazo.android.meshauto;

import androidx.fragment.app.Fragment;

public class BlankFragment extends Fragment {

}
