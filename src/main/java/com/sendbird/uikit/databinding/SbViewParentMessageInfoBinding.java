/*
 * Turns the parent-message info layout into typed fields for its sender row, text, file,
 * thumbnail, voice, multiple-file, reaction and thread-info parts. inflate creates the view tree
 * from the layout resource and delegates to bind. bind looks up twenty-eight required descendants
 * by id, one after another, and passes them with the root to the private constructor. Every field
 * is therefore non-null once an instance exists. Layout helpers (barriers, guidelines and groups)
 * are required just like visible views, so the layout and this binding must keep exactly the same
 * ids, or bind throws a NullPointerException naming the first missing one.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MultipleFilesMessageView;
import com.sendbird.uikit.internal.ui.messages.VoiceMessageView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class SbViewParentMessageInfoBinding implements ViewBinding {
  /**
   * Only reference to the root view. Unlike the voice message component binding, this one has no
   * public root field, so callers reach the root through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final View contentDivider;

  /**
   * Typed as plain View, so bind accepts any view that carries this id, and callers that need
   * layout-specific methods must cast it themselves.
   */
  @NonNull
  public final View contentPanel;

  /**
   * A real ConstraintLayout container that holds children. imageGroup, senderGroup and
   * threadInfoGroup are Group helpers instead, which set the visibility of the views they
   * reference rather than containing them.
   */
  @NonNull
  public final ConstraintLayout fileGroup;

  /**
   * The three guidelines draw nothing, but bind looks them up like any other view. Removing one
   * from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Group imageGroup;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView ivMoreIcon;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final RoundCornerView ivThumbnail;

  @NonNull
  public final ImageView ivThumbnailIcon;

  @NonNull
  public final ImageView ivThumbnailOverlay;

  @NonNull
  public final MultipleFilesMessageView multipleFilesMessage;

  /**
   * Barriers are also required by bind, so renaming or removing one in the layout breaks binding
   * even though a barrier only positions other views.
   */
  @NonNull
  public final Barrier reactionBarrier;

  @NonNull
  public final EmojiReactionListView rvEmojiReactionList;

  @NonNull
  public final Barrier senderBarrier;

  @NonNull
  public final Group senderGroup;

  @NonNull
  public final Barrier threadInfoBarrier;

  @NonNull
  public final View threadInfoDivider;

  @NonNull
  public final Group threadInfoGroup;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvSentAt;

  @NonNull
  public final AutoLinkTextView tvTextMessage;

  @NonNull
  public final VoiceMessageView voiceMessage;

  /**
   * Reached only from bind after all twenty-eight lookups have succeeded, so every argument is
   * non-null. The constructor only assigns fields.
   */
  private SbViewParentMessageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier contentBarrier, @NonNull View contentDivider, @NonNull View contentPanel,
      @NonNull ConstraintLayout fileGroup, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull Group imageGroup, @NonNull ImageView ivFileIcon, @NonNull ImageView ivMoreIcon,
      @NonNull ImageView ivProfile, @NonNull RoundCornerView ivThumbnail,
      @NonNull ImageView ivThumbnailIcon, @NonNull ImageView ivThumbnailOverlay,
      @NonNull MultipleFilesMessageView multipleFilesMessage, @NonNull Barrier reactionBarrier,
      @NonNull EmojiReactionListView rvEmojiReactionList, @NonNull Barrier senderBarrier,
      @NonNull Group senderGroup, @NonNull Barrier threadInfoBarrier,
      @NonNull View threadInfoDivider, @NonNull Group threadInfoGroup,
      @NonNull TextView tvFileName, @NonNull TextView tvNickname, @NonNull TextView tvReplyCount,
      @NonNull TextView tvSentAt, @NonNull AutoLinkTextView tvTextMessage,
      @NonNull VoiceMessageView voiceMessage) {
    this.rootView = rootView;
    this.contentBarrier = contentBarrier;
    this.contentDivider = contentDivider;
    this.contentPanel = contentPanel;
    this.fileGroup = fileGroup;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.imageGroup = imageGroup;
    this.ivFileIcon = ivFileIcon;
    this.ivMoreIcon = ivMoreIcon;
    this.ivProfile = ivProfile;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnailIcon = ivThumbnailIcon;
    this.ivThumbnailOverlay = ivThumbnailOverlay;
    this.multipleFilesMessage = multipleFilesMessage;
    this.reactionBarrier = reactionBarrier;
    this.rvEmojiReactionList = rvEmojiReactionList;
    this.senderBarrier = senderBarrier;
    this.senderGroup = senderGroup;
    this.threadInfoBarrier = threadInfoBarrier;
    this.threadInfoDivider = threadInfoDivider;
    this.threadInfoGroup = threadInfoGroup;
    this.tvFileName = tvFileName;
    this.tvNickname = tvNickname;
    this.tvReplyCount = tvReplyCount;
    this.tvSentAt = tvSentAt;
    this.tvTextMessage = tvTextMessage;
    this.voiceMessage = voiceMessage;
  }

  /**
   * Returns the top view, typed as ConstraintLayout because bind casts the root to that type when
   * constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attaching. The inflated
   * root keeps no parent-derived layout params.
   */
  @NonNull
  public static SbViewParentMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. When attachToParent is true, the view is added to parent
   * afterwards, so parent must be non-null in that case. The parent is still passed so that layout
   * params can be built.
   */
  @NonNull
  public static SbViewParentMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sb_view_parent_message_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewParentMessageInfoBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies exactly which view could not be
    // found.
    int id;
    // Lookups run in the alphabetical order of the field names. The first one that returns null
    // breaks out, so later ids are not checked and only that first missing id is reported.
    missingId: {
      id = R.id.contentBarrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.contentDivider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      View contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.fileGroup;
      ConstraintLayout fileGroup = ViewBindings.findChildViewById(rootView, id);
      if (fileGroup == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageGroup;
      Group imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.ivFileIcon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.ivMoreIcon;
      ImageView ivMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreIcon == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      RoundCornerView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnailIcon;
      ImageView ivThumbnailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnailOverlay;
      ImageView ivThumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.multipleFilesMessage;
      MultipleFilesMessageView multipleFilesMessage = ViewBindings.findChildViewById(rootView, id);
      if (multipleFilesMessage == null) {
        break missingId;
      }

      id = R.id.reactionBarrier;
      Barrier reactionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (reactionBarrier == null) {
        break missingId;
      }

      id = R.id.rvEmojiReactionList;
      EmojiReactionListView rvEmojiReactionList = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojiReactionList == null) {
        break missingId;
      }

      id = R.id.senderBarrier;
      Barrier senderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (senderBarrier == null) {
        break missingId;
      }

      id = R.id.senderGroup;
      Group senderGroup = ViewBindings.findChildViewById(rootView, id);
      if (senderGroup == null) {
        break missingId;
      }

      id = R.id.threadInfoBarrier;
      Barrier threadInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (threadInfoBarrier == null) {
        break missingId;
      }

      id = R.id.threadInfoDivider;
      View threadInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (threadInfoDivider == null) {
        break missingId;
      }

      id = R.id.threadInfoGroup;
      Group threadInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (threadInfoGroup == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvReplyCount;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tvSentAt;
      TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
      if (tvSentAt == null) {
        break missingId;
      }

      id = R.id.tvTextMessage;
      AutoLinkTextView tvTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMessage == null) {
        break missingId;
      }

      id = R.id.voiceMessage;
      VoiceMessageView voiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (voiceMessage == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups have passed. A root of another type
      // surfaces as ClassCastException, and only when every child view was present.
      return new SbViewParentMessageInfoBinding((ConstraintLayout) rootView, contentBarrier,
          contentDivider, contentPanel, fileGroup, guidelineEnd, guidelineStart, guidelineTop,
          imageGroup, ivFileIcon, ivMoreIcon, ivProfile, ivThumbnail, ivThumbnailIcon,
          ivThumbnailOverlay, multipleFilesMessage, reactionBarrier, rvEmojiReactionList,
          senderBarrier, senderGroup, threadInfoBarrier, threadInfoDivider, threadInfoGroup,
          tvFileName, tvNickname, tvReplyCount, tvSentAt, tvTextMessage, voiceMessage);
    }
    // Example: with all views present except guidelineTop, the loop breaks after guidelineStart,
    // id equals R.id.guidelineTop, and the exception text ends with the resource name in the form
    // package:id/guidelineTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
