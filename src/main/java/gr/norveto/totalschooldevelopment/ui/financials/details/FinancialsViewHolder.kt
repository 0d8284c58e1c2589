/*
 * Binds one FinancialListItem into a recycler row. Each text view is shown only when its text is
 * not blank, and the start icon only when a resource is given. A tap on the end icon passes the
 * item's PDF URL to the onPdfDownload callback.
 */
package gr.norveto.totalschooldevelopment.ui.financials.details

import androidx.recyclerview.widget.RecyclerView

import gr.norveto.totalschooldevelopment.databinding.RecyclerviewFinancialItemBinding
import gr.norveto.totalschooldevelopment.pojos.FinancialListItem
import gr.norveto.totalschooldevelopment.utilities.toVisibility

import timber.log.Timber

class FinancialsViewHolder(val binding: RecyclerviewFinancialItemBinding,
private val onPdfDownload: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        internal fun bind(item: FinancialListItem) {
            with(binding) {
                iconEnd.visibility = item.showIconEnd.toVisibility()
                // A null or blank text hides its view; the text is still set, so a recycled row
                // keeps nothing from its earlier item.
                textViewTitle.visibility = item.title.isNullOrBlank().not().toVisibility()
                textViewTitle.text = item.title
                textViewSubtitle.visibility = item.subtitle.isNullOrBlank().not().toVisibility()
                textViewSubtitle.text = item.subtitle
                textViewSideTitle.visibility = item.sideTitle.isNullOrBlank().not().toVisibility()
                textViewSideTitle.text = item.sideTitle
                textViewSideSubtitle.visibility = item.sideSubtitle.isNullOrBlank().not().toVisibility()
                textViewSideSubtitle.text = item.sideSubtitle
                iconStart.apply {
                    // -1 means no start icon, so a recycled holder hides the icon of its earlier item.
                    if (item.iconStart != -1) {
                        visibility = true.toVisibility()
                        setImageResource(item.iconStart)
                    } else visibility = false.toVisibility()
                }
                // The listener is set again on every bind, so a recycled row downloads the URL of
                // the item it now shows.
                iconEnd.setOnClickListener {
                    Timber.d("Now I should download: ${item.pdfUrl}")
                    // With a null or blank URL the tap does nothing, even when the end icon is
                    // visible.
                    if (item.pdfUrl.isNullOrBlank()) return@setOnClickListener
                    onPdfDownload(item.pdfUrl!!)
                }
            }
        }
    }
