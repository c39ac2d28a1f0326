/*
 * Shows one spinner per variant group so the user picks values group by group. Each spinner lists
 * a hint at index 0, followed by the group's variation values. Chosen indexes are kept per adapter
 * position so a rebound spinner gets its choice back. Picking a value reports it through
 * onVariantSelected, clears and deactivates the later groups, then activates the next group.
 * Picking the hint deactivates all later groups and reports an empty Variation.
 */
package com.garrilor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.recyclerview.widget.RecyclerView

import com.garrilor.R
import com.garrilor.databinding.ItemVariantSelectionBinding
import com.garrilor.models.VariantSelectionModel
import com.garrilor.models.Variation

class VariantSelectionAdapter(
    val variantSelectionModels: List<VariantSelectionModel>,
    val onVariantSelected: (String, Variation, position: Int?, outerPosition: Int?) -> Unit,
) : RecyclerView.Adapter<VariantSelectionAdapter.VariantSelectionViewHolder>() {

    /**
     * Maps an adapter position to its spinner index, where 0 is the hint and n means
     * variationList[n-1]. Entries for later positions are removed whenever an earlier group
     * changes.
     */
    private val selectedIndexes = mutableMapOf<Int, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantSelectionViewHolder {
        return VariantSelectionViewHolder(
            ItemVariantSelectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VariantSelectionViewHolder, position: Int) {
        val model = variantSelectionModels[holder.bindingAdapterPosition]
        holder.binding.header.text = model.variantGroupName

        val variationList = model.variationList ?: emptyList()

        /*
        *   Spinner Implementation
        * */
        val variants =
            listOf(holder.binding.root.context.getString(R.string.e_commerce_product_detail_spinner_empty_hint)) + variationList.map { it.value }
        // Because the hint comes first, every value sits one index higher than in variationList.
        // With variations A and B, spinner index 2 means B.
        val adapter = ArrayAdapter(
            holder.itemView.context,
            R.layout.item_spinner,
            variants
        )
        adapter.setDropDownViewResource(R.layout.item_spinner)

        holder.binding.spinnerVariants.adapter = adapter
        // Restores the stored index without animation. The equality guard in onItemSelected means
        // this restored index is not reported again.
        selectedIndexes[holder.bindingAdapterPosition]?.let { holder.binding.spinnerVariants.setSelection(it, false) }
        // Inactive groups cannot be opened and are drawn at half opacity.
        holder.binding.spinnerVariants.isEnabled = model.variantGroupIsActive
        holder.binding.spinnerVariants.alpha = if (model.variantGroupIsActive) 1.0F else 0.5F
        holder.binding.spinnerVariants.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, indexVal: Int, id: Long) {
                // An index equal to the one already stored for this position is ignored, so only
                // real changes are acted on.
                if (selectedIndexes[holder.bindingAdapterPosition] == indexVal) return
                selectedIndexes[holder.bindingAdapterPosition] = indexVal
                if (indexVal == 0) {
                    // The range includes size, and the check below drops that extra value. Every
                    // later group loses its stored index and its active flag, then rebinds.
                    for (i in holder.bindingAdapterPosition + 1..variantSelectionModels.size) {

                        if (i < variantSelectionModels.size) {
                            selectedIndexes.remove(i)
                            variantSelectionModels[i].variantGroupIsActive = false
                            notifyItemChanged(i)
                        }
                    }

                    // The reset is reported with an empty id, an empty Variation, index 0 and this
                    // group's index.
                    onVariantSelected(
                        "",
                        Variation(),
                        indexVal,
                        model.variantGroupIndex
                    )
                } else {
                    // The spinner index is reduced by one so it points into variationList.
                    onVariantSelected(
                        model.variantGroupId ?: "",
                        variationList[indexVal - 1],
                        indexVal - 1,
                        model.variantGroupIndex
                    )
                    // This runs only while the current group is active. It clears and deactivates
                    // every later group so none of them keeps a choice made under the old value.
                    for (i in (holder.bindingAdapterPosition + 1) until variantSelectionModels.size) {
                        if (model.variantGroupIsActive) {
                            selectedIndexes.remove(i)
                            variantSelectionModels[i].variantGroupIsActive = false
                            notifyItemChanged(i)
                        }
                    }

                    // variantGroupIndex must be non-null here, and it is used as the adapter
                    // position of the next group. For example, choosing in group 1 of 3 gives 2 <
                    // 3, so group 2 becomes active and position 2 is rebound.
                    if (model.variantGroupIndex!! + 1 < variantSelectionModels.size) {
                        variantSelectionModels[model.variantGroupIndex!! + 1].variantGroupIsActive =
                            true
                        notifyItemChanged(holder.bindingAdapterPosition + 1)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    override fun getItemCount() = variantSelectionModels.size


    inner class VariantSelectionViewHolder(val binding: ItemVariantSelectionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
