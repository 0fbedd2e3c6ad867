/*
 * Posts a one-tap hint to trim a newly added audio file when a content-trigger job fires.
 * onStartJob hands the triggered URIs to a coroutine launched on GlobalScope. That coroutine reads
 * the remote config entry fun_new_audio_hint and checks the time since the last hint stored in
 * MediaConstants.trimHintCache. It then resolves the first qualifying URI to a file and title and
 * posts the notification. Each path that reaches the end of the coroutine calls jobFinished and
 * then arms the job again through MediaChangeJobScheduler, since a content-trigger job fires once
 * per schedule.
 */
package funny.effect.sounds.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.audio.util.AnalyticsLogger;
import app.audio.util.MediaChangeJobScheduler;
import app.audio.util.MediaConstants;
import app.audio.util.NotificationHelper;
import app.audio.util.RingtoneExtensionsKt;
import app.base.BaseAppKt;
import app.mysound.SoundFolders;
import app.permission.AppUtils;
import app.permission.HandlerHelper;
import app.permission.Logger;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import funny.effect.sounds.main.MainActivity;
import funny.effect.sounds.trimmer.TrimmerActivity;

import app.android.util.CommonUtils;

import inmix.voice.master.R;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class MediaJobService extends JobService {

	@Override public boolean onStartJob(final JobParameters params) {
		// Triggered content URIs exist only from API 24. With none, the media change job is armed
		// again and returning false ends the job at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (params != null ? params.getTriggeredContentUris() : null) != null) {
			// The array is read again after the null check and captured by the coroutine below,
			// which runs after onStartJob has returned.
			final Uri[] uris = params.getTriggeredContentUris();

			// Coroutine body that posts the trim hint notification for a newly added audio file
			final class OnStartJobBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
				/**
				 * Set by create to the receiving scope; invokeSuspend does not read it.
				 */
				public CoroutineScope scope;

				public OnStartJobBlock(final Continuation completion) {
					super(2, completion);
				}

				/**
				 * create makes a fresh block for each launch, and invoke runs it straight through
				 * with Unit, so the body has no suspension points and finishes in one call of
				 * invokeSuspend.
				 */
				@Override public final Continuation<Unit> create(final Object obj, final Continuation<?> completion) {
					final OnStartJobBlock block = new OnStartJobBlock(completion);
					block.scope = (CoroutineScope) obj;
					return (Continuation<Unit>) (Continuation) block;
				}

				@Override public final Object invoke(final CoroutineScope obj, final Continuation<? super Unit> obj2) {
					return ((OnStartJobBlock) (Object) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
				}

				@Override public final Object invokeSuspend(final Object o) {
					CommonUtils.throwOnFailure(o);
					// parseJson may yield null. A null config, or a missing or false enable flag,
					// skips everything down to jobFinished.
					final JSONObject config = RingtoneExtensionsKt.parseJson(FirebaseRemoteConfig.getInstance().getString("fun_new_audio_hint"));
					if (config != null ? config.optBoolean("enable", false) : false) {
						// Default used when the config has no interval key.
						long interval = 43200000L;
						if (config != null) {
							interval = config.optLong("interval", 43200000L);
						}
						// Hints are rate-limited by the last posted time. Example: with an
						// interval of 1000, a last hint at 5000 and now at 5800, the gap is 800,
						// below 1000, so nothing is posted and the stored time stays.
						if (AppUtils.getCurrentTimeMillis() - ((Number) MediaConstants.trimHintCache.getValue(MediaConstants.properties[0])).longValue() >= interval) {
							Uri originUri = null;
							final Uri[] triggeredUris = uris;
							// first triggered URI that is not the external audio collection itself
							findUri:
							{
								if (triggeredUris != null) {
									for (int i = 0, length = triggeredUris.length; i < length; ++i) {
										final Uri uri = triggeredUris[i];
										if (!Intrinsics.areEqual(uri, MediaConstants.externalAudioUri)) {
											originUri = uri;
											break findUri;
										}
									}
								}
								// Reached only when no URI qualifies, since the labeled break
								// jumps past it. If only the collection URI fired, originUri stays
								// null and no notification follows.
								originUri = null;
							}
							Pair<File, String> fileInfo;
							if (originUri != null) {
								// Gives the file and its title as a pair, or null, which ends the
								// work for this run.
								fileInfo = CommonUtils.resolveFileFromUri(originUri, false);
							} else {
								fileInfo = null;
							}
							Logger.log("MediaJobService", "onStartJob fileInfo=" + fileInfo);
							if (fileInfo != null) {
								final File file = fileInfo.getFirst();
								final String title = fileInfo.getSecond();
								Logger.log("MediaJobService", "onStartJob title=" + title + " path=" + file + " originUri=" + originUri);
								final CharSequence charSequence = title;
								if (!TextUtils.isEmpty(charSequence)) {
									// A case-sensitive path prefix test, so audio already under
									// SoundFolders.baseDir gets no hint.
									if (!kotlin.text.StringsKt.startsWith(file.getAbsolutePath(), SoundFolders.baseDir.getAbsolutePath(), false)) {
										final String name = file.getName();
										// The channel id is built from the package name.
										final String channelId = MediaJobService.this.getPackageName() + ".trim_hint";
										// NotificationChannel exists only from API 26. Creating a
										// channel whose id already exists adds no second channel,
										// so doing it on every run is harmless.
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
											final NotificationHelper instance = NotificationHelper.instance;
											final String audioTrimmerTitle = NotificationHelper.audioTrimmerTitle;
											final NotificationChannel notificationChannel = new NotificationChannel(channelId, audioTrimmerTitle, 4);
											notificationChannel.setLockscreenVisibility(1);
											final NotificationManager notificationManager = instance.getNotificationManager();
											if (notificationManager != null) {
												notificationManager.createNotificationChannel(notificationChannel);
											}
										}
										final Intent mainIntent = new Intent(BaseAppKt.getAppContext(), MainActivity.class);
										// FLAG_ACTIVITY_NEW_TASK is needed to
										// start activities from a non-activity context.
										mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										final Intent trimmerIntent = new Intent(BaseAppKt.getAppContext(), TrimmerActivity.class);
										// TrimmerActivity receives the content URI, the file name
										// for its title, and key_outer set to true.
										trimmerIntent.putExtra("key_uri", originUri);
										trimmerIntent.putExtra("key_file_title", name);
										trimmerIntent.putExtra("key_outer", true);
										trimmerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										// The trimmer opens on top of MainActivity, so back
										// returns to the main screen. With
										// FLAG_UPDATE_CURRENT the fixed request code 888
										// always carries the latest file's extras.
										// API 31+ requires FLAG_IMMUTABLE or FLAG_MUTABLE.
										final PendingIntent activities = PendingIntent.getActivities(BaseAppKt.getAppContext(), 888, new Intent[] {
												mainIntent, trimmerIntent
										}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
										// Below API 26, NotificationCompat ignores the channel id
										// passed here.
										final androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(BaseAppKt.getAppContext(), channelId);
										builder.setContentTitle(name);
										builder.setContentText(CommonUtils.getString(R.string.notification_trim_hint));
										builder.setSmallIcon(R.drawable.icon_logo_notification);
										builder.setOnlyAlertOnce(true);
										builder.setAutoCancel(true);
										builder.setContentIntent(activities);
										builder.setWhen(System.currentTimeMillis());
										final NotificationHelper instance2 = NotificationHelper.instance;
										final NotificationManager notificationManager2 = instance2.getNotificationManager();
										if (notificationManager2 != null) {
											// First post: id 333 with no tag.
											notificationManager2.notify(333, builder.build());
										}
										// The same builder is posted again with a full-screen
										// intent under tag TAG_333. A notification is identified
										// by tag plus id, so this post does not replace the
										// untagged one.
										builder.setFullScreenIntent(activities, true);
										final NotificationManager notificationManager3 = instance2.getNotificationManager();
										if (notificationManager3 != null) {
											notificationManager3.notify("TAG_333", 333, builder.build());
										}
										// NotificationHelper.cancelTask runs on the handler 3000
										// ms after both posts.
										HandlerHelper.postRunnableDelayed(NotificationHelper.cancelTask, 3000L);
										AnalyticsLogger.instance.logEvent("Send_Trimmer_Notification");
										// The stored time starts the next interval. It is written
										// only after a hint was posted, so skipped runs never
										// delay the next hint.
										MediaConstants.trimHintCache.setValue(null, MediaConstants.properties[0], System.currentTimeMillis());
									}
								}
							}
						}
					}
					// needsReschedule is false because this run is done either way, and the
					// content trigger is armed again on the next line.
					MediaJobService.this.jobFinished(params, false);
					MediaChangeJobScheduler.scheduleMediaChangeJob();
					return Unit.INSTANCE;
				}
			}
			// The work runs on GlobalScope, so it is not tied to the service's lifetime.
			CommonUtils.launch(GlobalScope.INSTANCE, new OnStartJobBlock(null));
			// true tells the system the job keeps running until jobFinished is called from the
			// coroutine.
			return true;
		}
		MediaChangeJobScheduler.scheduleMediaChangeJob();
		return false;
	}

	/**
	 * false asks for no reschedule when the system stops the job; the coroutine is not cancelled
	 * here.
	 */
	@Override public boolean onStopJob(final JobParameters jobParameters) {
		return false;
	}
}
