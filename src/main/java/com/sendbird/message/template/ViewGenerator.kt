/*
 * Builds an Android view tree from parsed TemplateParams. inflateViews accepts only versions 1 and
 * 2, stacks the body items in a vertical LinearLayout, and sends each item to generateView.
 * generateView picks a create function by the params type. Each create function builds its view
 * and calls onViewCreated before apply, so the handler gets the view before the params style it.
 * Boxes recurse through generateView. Carousel and cascade views get onChildViewCreated and build
 * their own children inside apply.
 */
package com.sendbird.message.template

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.consts.TemplateTheme
import com.sendbird.message.template.interfaces.OnViewLifecycleHandler
import com.sendbird.message.template.internal.ui.Box
import com.sendbird.message.template.internal.ui.CarouselView
import com.sendbird.message.template.internal.ui.CascadeView
import com.sendbird.message.template.internal.ui.Image
import com.sendbird.message.template.internal.ui.ImageButton
import com.sendbird.message.template.internal.ui.Text
import com.sendbird.message.template.internal.ui.TextButton
import com.sendbird.message.template.model.BoxViewParams
import com.sendbird.message.template.model.ButtonViewParams
import com.sendbird.message.template.model.CarouselViewParams
import com.sendbird.message.template.model.CascadeViewParams
import com.sendbird.message.template.model.ImageButtonViewParams
import com.sendbird.message.template.model.ImageViewParams
import com.sendbird.message.template.model.TemplateParams
import com.sendbird.message.template.model.TextViewParams
import com.sendbird.message.template.model.ViewParams

/**
 * Holds no state, so each inflateViews call builds a fresh set of views.
 */
object ViewGenerator {
    @Throws(RuntimeException::class)
    fun inflateViews(
        context: Context,
        theme: TemplateTheme,
        params: TemplateParams,
        onViewCreated: OnViewLifecycleHandler? = null,
        onChildViewCreated: OnViewLifecycleHandler? = null,
    ): View {
        // Any other version, for example 3, throws the RuntimeException below before any view is
        // built.
        if(params.version == 1 || params.version == 2) {
            val linearLayout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // The root fills its parent's width and wraps its content's height.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }

            // Top-level items are passed Orientation.Column to match the vertical root. They are
            // added in list order, so the first item appears at the top.
            params.body.items.forEach {
                linearLayout.addView(generateView(context, theme, it, Orientation.Column, onViewCreated, onChildViewCreated))
            }

            return linearLayout
        } else {
            throw RuntimeException("unsupported version. current version = ${params.version}")
        }
    }

    private fun generateView(
        context: Context,
        theme: TemplateTheme,
        viewParams: ViewParams,
        orientation: Orientation,
        onViewCreated: OnViewLifecycleHandler? = null,
        onChildViewCreated: OnViewLifecycleHandler? = null,
    ): View {
        // The when has no else branch, so it compiles only if these seven cases cover every
        // ViewParams subtype. A new subtype needs its own branch here.
        return when(viewParams) {
            is BoxViewParams -> createBoxView(context, theme, viewParams, orientation, onViewCreated, onChildViewCreated)
            is ImageViewParams -> createImageView(context, theme, viewParams, orientation, onViewCreated)
            is TextViewParams -> createTextView(context, theme, viewParams, orientation, onViewCreated)
            is ButtonViewParams -> createButtonView(context, theme, viewParams, orientation, onViewCreated)
            is ImageButtonViewParams -> createImageButtonView(context, theme, viewParams, orientation, onViewCreated)
            is CarouselViewParams -> createCarouselView(context, theme, viewParams, orientation, onViewCreated, onChildViewCreated)
            is CascadeViewParams -> createCascadeView(context, theme, viewParams, orientation, onViewCreated, onChildViewCreated)
        }
    }

    private fun createTextView(
        context: Context,
        theme: TemplateTheme,
        params: TextViewParams,
        orientation: Orientation,
        onViewCreated: OnViewLifecycleHandler? = null,
    ): View {
        // The handler runs before apply, so apply may overwrite any property the handler sets that
        // the params also set.
        val view = Text(context).also { v ->
            onViewCreated?.onViewCreated(v, params)
        }
        view.apply(params, orientation)
        return view
    }

    private fun createImageView(
        context: Context,
        theme: TemplateTheme,
        params: ImageViewParams,
        orientation: Orientation,
        onViewCreated: OnViewLifecycleHandler? = null,
    ): View {
        val view = Image(context).also { v ->
            onViewCreated?.onViewCreated(v, params)
        }
        view.apply(params, orientation)
        return view
    }

    private fun createButtonView(
        context: Context,
        theme: TemplateTheme,
        params: ButtonViewParams,
        orientation: Orientation,
        onViewCreated: OnViewLifecycleHandler? = null,
    ): View {
        // The theme defaults are set first, so both the handler and apply start from a themed
        // button.
        val view = TextButton(context).also { v ->
            v.setDefault(theme)
            onViewCreated?.onViewCreated(v, params)
        }
        view.apply(params, orientation)
        return view
    }

    private fun createImageButtonView(
        context: Context,
        theme: TemplateTheme,
        params: ImageButtonViewParams,
        orientation: Orientation,
        onViewCreated: OnViewLifecycleHandler? = null,
    ): View {
        val view = ImageButton(context).also { v ->
            onViewCreated?.onViewCreated(v, params)
        }

        // The orientation passed here comes from the parent, not from these params.
        view.apply(params, orientation)
        return view
    }

    private fun createBoxView(
        context: Context,
        theme: TemplateTheme,
        params: BoxViewParams,
        orientation: Orientation,
        onViewCreated: OnViewLifecycleHandler? = null,
        onChildViewCreated: OnViewLifecycleHandler? = null,
    ): ViewGroup {
        // The handler sees the box before its children are added.
        val view = Box(context).also { v ->
            onViewCreated?.onViewCreated(v, params)
        }
        // The box is styled using its parent's orientation.
        view.apply(params, orientation)

        // If items is null, the box is left empty.
        params.items?.forEach {
            // Children are laid out using this box's own orientation, not the one passed in. Both
            // handlers are forwarded, so views nested at any depth get the same callbacks.
            val param = generateView(context, theme, it, params.orientation, onViewCreated, onChildViewCreated)
            view.addView(param)
        }

        return view
    }

    private fun createCarouselView(
        context: Context,
        theme: TemplateTheme,
        params: CarouselViewParams,
        orientation: Orientation,
        onViewCreated: OnViewLifecycleHandler? = null,
        onChildViewCreated: OnViewLifecycleHandler? = null,
    ): ViewGroup {
        val view = CarouselView(context).also { v ->
            onViewCreated?.onViewCreated(v, params)
        }
        // Only onChildViewCreated is passed on, so the carousel's inner views reach the caller
        // through that handler, not onViewCreated.
        view.apply(params, theme, orientation, onChildViewCreated)

        return view
    }

    private fun createCascadeView(
        context: Context,
        theme: TemplateTheme,
        params: CascadeViewParams,
        orientation: Orientation,
        onViewCreated: OnViewLifecycleHandler? = null,
        onChildViewCreated: OnViewLifecycleHandler? = null,
    ): ViewGroup {
        val view = CascadeView(context).also { v ->
            onViewCreated?.onViewCreated(v, params)
        }
        // As with the carousel, the cascade gets the theme and onChildViewCreated and builds its
        // own children.
        view.apply(params, theme, orientation, onChildViewCreated)

        return view
    }
}
