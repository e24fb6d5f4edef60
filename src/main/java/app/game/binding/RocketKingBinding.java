/*
 * Inflates a layout and gathers its ConstraintLayout root, ten typed child views and three
 * bindings for included sub-layouts into one immutable object. Both inflate overloads end in bind,
 * which looks up each id in order with ViewFinder, wraps each include root in its own binding
 * class through that class's bind, and passes everything to the constructor. Two of the includes
 * share TopUserItemBinding, so they expose the same set of fields. A missing id ends bind with a
 * NullPointerException naming it.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RocketKingBinding implements ViewProvider {
  /**
   * Layout root, returned by getView; bind casts the root it receives to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Holds a nested binding built from the included layout's root rather than the view itself.
   */
  @NonNull
  public final MyRankBinding includeBottomBar;

  /**
   * This field and the next come from two separate includes bound with the same binding class.
   */
  @NonNull
  public final TopUserItemBinding includeTop2User;

  @NonNull
  public final TopUserItemBinding includeTop3User;

  @NonNull
  public final AppCompatImageView ivRule;

  @NonNull
  public final AvatarView ivTop1Avatar;

  @NonNull
  public final NetworkImageView ivTop1Flag;

  @NonNull
  public final AppCompatImageView ivTop1FrameAvatar;

  @NonNull
  public final RecyclerView rvTopUser;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AutoMarqueeTextView tvTop1Name;

  @NonNull
  public final AppCompatTextView tvTop1Value;

  /**
   * Stores the references as given; bind is what checks that each one is present.
   */
  public RocketKingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull MyRankBinding includeBottomBar,
      @NonNull TopUserItemBinding includeTop2User, @NonNull TopUserItemBinding includeTop3User,
      @NonNull AppCompatImageView ivRule, @NonNull AvatarView ivTop1Avatar,
      @NonNull NetworkImageView ivTop1Flag, @NonNull AppCompatImageView ivTop1FrameAvatar,
      @NonNull RecyclerView rvTopUser, @NonNull ScrollView svContent, @NonNull CommonTopBar topBar,
      @NonNull AutoMarqueeTextView tvTop1Name, @NonNull AppCompatTextView tvTop1Value) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.includeBottomBar = includeBottomBar;
    this.includeTop2User = includeTop2User;
    this.includeTop3User = includeTop3User;
    this.ivRule = ivRule;
    this.ivTop1Avatar = ivTop1Avatar;
    this.ivTop1Flag = ivTop1Flag;
    this.ivTop1FrameAvatar = ivTop1FrameAvatar;
    this.rvTopUser = rvTopUser;
    this.svContent = svContent;
    this.topBar = topBar;
    this.tvTop1Name = tvTop1Name;
    this.tvTop1Value = tvTop1Value;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RocketKingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RocketKingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.activity_rocket_king, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketKingBinding bind(@NonNull View rootView) {
    // Declared outside the block so the error path can read the last id tried.
    int id;
    // Any failed lookup breaks to the error path after this block, with id still holding the
    // failing id.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.include_bottom_bar;
      // Looked up as a plain View; the included layout's own binding class takes it from here.
      View includeBottomBar = ViewFinder.findView(rootView, id);
      if (includeBottomBar == null) {
        break missingId;
      }
      // Built right after its root is found, so this nested bind runs even when a later lookup
      // fails and bind throws.
      MyRankBinding binding_includeBottomBar = MyRankBinding.bind(includeBottomBar);

      id = R.id.include_top2_user;
      View includeTop2User = ViewFinder.findView(rootView, id);
      if (includeTop2User == null) {
        break missingId;
      }
      TopUserItemBinding binding_includeTop2User = TopUserItemBinding.bind(includeTop2User);

      id = R.id.include_top3_user;
      View includeTop3User = ViewFinder.findView(rootView, id);
      if (includeTop3User == null) {
        break missingId;
      }
      TopUserItemBinding binding_includeTop3User = TopUserItemBinding.bind(includeTop3User);

      id = R.id.iv_rule;
      AppCompatImageView ivRule = ViewFinder.findView(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.iv_top1_avatar;
      AvatarView ivTop1Avatar = ViewFinder.findView(rootView, id);
      if (ivTop1Avatar == null) {
        break missingId;
      }

      id = R.id.iv_top1_flag;
      NetworkImageView ivTop1Flag = ViewFinder.findView(rootView, id);
      if (ivTop1Flag == null) {
        break missingId;
      }

      id = R.id.iv_top1_frame_avatar;
      AppCompatImageView ivTop1FrameAvatar = ViewFinder.findView(rootView, id);
      if (ivTop1FrameAvatar == null) {
        break missingId;
      }

      id = R.id.rv_top_user;
      RecyclerView rvTopUser = ViewFinder.findView(rootView, id);
      if (rvTopUser == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewFinder.findView(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_top1_name;
      AutoMarqueeTextView tvTop1Name = ViewFinder.findView(rootView, id);
      if (tvTop1Name == null) {
        break missingId;
      }

      id = R.id.tv_top1_value;
      AppCompatTextView tvTop1Value = ViewFinder.findView(rootView, id);
      if (tvTop1Value == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout or this cast throws ClassCastException.
      return new RocketKingBinding((ConstraintLayout) rootView, clContent, binding_includeBottomBar,
          binding_includeTop2User, binding_includeTop3User, ivRule, ivTop1Avatar, ivTop1Flag,
          ivTop1FrameAvatar, rvTopUser, svContent, topBar, tvTop1Name, tvTop1Value);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
