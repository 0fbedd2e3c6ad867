/*
 * Accepts an audio file shared with or opened in the app from elsewhere and forwards it as a local
 * file to the activity class that a subclass returns from getTargetClass. onCreate takes a Uri
 * from the incoming Intent according to its action and hands it to queryUriInfo.
 * ReceivedFileHandler then either starts the target through FileHandlerActivity's startWithDelay
 * or shows a failure dialog that finishes this activity.
 */
package app.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import app.android.util.CommonUtils;
import app.audio.util.RingtoneExtensionsKt;
import app.base.BaseAppKt;
import app.storage.FileHandlerActivity;
import inmix.voice.master.R;
import ui.widget.BaseActivity;

import java.io.File;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 支持从第三方应用以分享形式接收音频文件
 */
public abstract class ShareReceiveActivity extends BaseActivity {

  /**
   * Each subclass names the activity that receives the loaded file and its name.
   */
  public abstract Class<?> getTargetClass();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    
    // 从 Intent 中获取传递的 Uri
    String action = intent.getAction();
    Uri uri = null;

    // A missing or unhandled action leaves uri null, and that null is still passed to
    // queryUriInfo.
    if (action != null) {
      switch (action) {
        case Intent.ACTION_SEND:
          uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
          break;
        case Intent.ACTION_VIEW:
          uri = intent.getData();
          break;
        case Intent.ACTION_SEND_MULTIPLE:
          // For the streams [a, b, c] where only a and b are document Uris, b is chosen. If none
          // is a document Uri, or the list is null, uri stays null.
          List<Uri> files = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
          if (files != null) {
            Uri content = null;
            // 从后往前查找第一个文档 Uri
            for (ListIterator<Uri> it = files.listIterator(files.size()); it.hasPrevious(); ) {
              Uri file = it.previous();
              if (DocumentsContract.isDocumentUri(BaseAppKt.getAppContext(), file)) {
                content = file;
                break;
              }
            }
            uri = content;
          }
          break;
      }
    }
    ReceivedFileHandler fileHandler = new ReceivedFileHandler();
    RingtoneExtensionsKt.queryUriInfo(this, uri, fileHandler);
  }

  final class ReceivedFileHandler extends Lambda implements Function1 {
    // 外部页面实例，供 CloseActivityAction 关闭页面
    final ShareReceiveActivity shareActivity = ShareReceiveActivity.this;

    public ReceivedFileHandler() {
      super(1);
    }

    @Override
    public Object invoke(Object result) {
      final Pair<? extends File, ? extends String> filePair = (Pair) result;
      if (filePair == null) {
        CommonUtils.showConfirmDialog(
            ShareReceiveActivity.this,
            getString(R.string.file_load_failure),
            null,
            new CloseActivityAction(this));
      } else {
        // Passes the local file's Uri and name to the target class.
        FileHandlerActivity.companion
            .startWithDelay(
                ShareReceiveActivity.this,
                getTargetClass(),
                Uri.fromFile(filePair.getFirst()),
                filePair.getSecond());
      }
      return Unit.INSTANCE;
    }
  }
}
