/*
 * Adapts a list of ENSListVO alerts to ListView rows through the list_row_ens data-binding layout.
 * Each row's binding is stored in the view's tag, so recycled views rebind without inflating
 * again. The subject font is chosen per row from the read state.
 */
package com.sollanor.pnphub.screens.fragments.ens

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.sollanor.pnphub.R
import com.sollanor.pnphub.databinding.ListRowEnsBinding
import com.sollanor.pnphub.screens.fragments.ens.model.ENSListVO
import com.sollanor.pnphub.screens.utils.Utils

class ENSListAdapter(private val context: Activity,
                     private val alerts: List<ENSListVO>)
    : ArrayAdapter<ENSListVO>(context, R.layout.list_row_ens, alerts) {
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {

        var alertListBinding: ListRowEnsBinding? = null
        var viewObj = view

        // A fresh view is inflated and bound, and its binding is kept in the tag. A recycled view
        // gives its binding back from the tag instead.
        if (viewObj == null) {
            viewObj = LayoutInflater.from(context).inflate(R.layout.list_row_ens, null)
            alertListBinding = DataBindingUtil.bind(viewObj)
            viewObj!!.tag = alertListBinding
        } else {
            alertListBinding = viewObj!!.tag as ListRowEnsBinding
        }
        val alertData = alerts[position]
        alertListBinding?.alert = alertData

        //set font-family at run time as font is bind at markup to default.
        if ( alertData.isRead==0) {
            // An isRead value of 0 marks an unread alert, the same check the listing screen uses
            // before marking one read. Both branches set a font because a recycled row may still
            // carry the other one.
            Utils.setMetropolisSemiBold(context, alertListBinding?.tvSubject)
        }else{
            Utils.setMetropolisMedium(context, alertListBinding?.tvSubject)
        }

        return alertListBinding!!.root
    }
}
