/*
 * Empty ViewModel that declares no state or methods of its own.
 */
package com.fenlador.timeline.location;

import androidx.lifecycle.ViewModel;

public final class LocationViewModel extends ViewModel {
}
