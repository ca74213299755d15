/*
 * Computes a result whose kind is fixed at construction. Kind 0 reads a counter stored as a
 * WorkDatabase preference, stores the next value and returns the old one. Any other kind runs an
 * ObjectBox property query for string values.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import io.objectbox.query.PropertyQuery;

import java.util.concurrent.Callable;

public final class DatabaseCallable implements Callable
{
	public final int kind;
	public final Object source;

	public DatabaseCallable(Object source, int kind)
	{
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object call()
	{
		switch (kind) {
			case 0: {
				fh0 target = (fh0) source;
				WorkDatabase workDatabase = (WorkDatabase) target.d;
				// A missing preference counts as 0.
				Long value = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
				int next = 0;
				if (value != null) {
					next = (int) value.longValue();
				}
				int nextAlarmId;
				// The counter wraps instead of overflowing. For example, a stored 5 returns 5 and
				// stores 6, while a stored Integer.MAX_VALUE returns that value and stores 0.
				if (next == Integer.MAX_VALUE) {
					nextAlarmId = 0;
				} else {
					nextAlarmId = next + 1;
				}
				workDatabase.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", (long) nextAlarmId));
				return next;
			}
			default: {
				final PropertyQuery pq = (PropertyQuery) source;
				// The handle built here is passed to the native string lookup together with this
				// query's own handle and property id.
				final long cursor = pq.query.c.c().internalHandle();
				return pq.nativeFindStrings(pq.queryHandle, cursor, pq.propertyId, false, false, false, null);
			}
		}
	}
}
