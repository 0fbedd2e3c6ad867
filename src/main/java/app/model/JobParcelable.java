/*
 * Parcelable base carrying a coroutine Job; subclasses define how cancelJob stops it.
 */
package app.model;

import android.os.Parcelable;

import kotlinx.coroutines.Job;

public abstract class JobParcelable implements Parcelable {
    public Job job;

    public abstract void cancelJob();
}
