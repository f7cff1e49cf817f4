/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import androidx.room.RoomDatabase;

/**
 * Implements ElementDao; it has no queries (elements are stored with their node).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ElementDao_Impl implements ElementDao {
  private final RoomDatabase __db;

  public ElementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
