/*
 * Header component that builds the parent's header view and then marks it GONE before returning
 * it, so the header takes no layout space.
 */
package com.miralio.sendbird

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sendbird.uikit.modules.components.HeaderComponent

class MainHeaderComponent : HeaderComponent(){

    override fun onCreateView(context: Context, inflater: LayoutInflater, parent: ViewGroup, args: Bundle?): View {
        val view = super.onCreateView(context, inflater, parent, args)
        view.visibility = View.GONE
        return view

    }
}
