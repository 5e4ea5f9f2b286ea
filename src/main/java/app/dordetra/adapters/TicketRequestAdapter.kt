/*
 * Shows ticket requests in a RecyclerView and reads each row from the data source by position.
 * Rows whose viewType is TicketRequest get the ticket layout and are bound. Any other kind, or a
 * null item, gets the header/footer layout and is left unbound.
 */
package app.dordetra.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R

class TicketRequestAdapter(private val dataSource: TicketRequestDataSource, private val listener: TicketRequestClickListener) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	interface TicketRequestClickListener {
		fun onItemClick(position: Int)
	}

	interface TicketRequestDataSource {
		fun getCount(): Int


		fun getItem(position: Int): TicketRequestDisplayData?
	}

	private fun notifyItemClicked(position: Int, view: View) {
		listener.onItemClick(position)
	}

	private fun bindTicketRequest(holder: TicketViewHolder, position: Int) {
		val dataModel: TicketRequestDisplayData = dataSource.getItem(position) ?: return
		holder.sportNameView.text = dataModel.sportName
		holder.eventNameView.text = dataModel.eventName
		// A null ticket count is shown as empty text rather than "null".
		holder.ticketCountView.text = (dataModel.ticketCount ?: "").toString()
		holder.statusLabelView.text = dataModel.status?.name
		// The text colour and background are applied only when the status supplies a style.
		dataModel.status?.getStyle()?.let {
			holder.statusLabelView.setTextColor(holder.itemView.context.getColor(it.textColor))
			holder.statusLabelView.background = ContextCompat.getDrawable(holder.itemView.context, it.backgroundDrawable)
		}
		holder.itemView.setOnClickListener {
			notifyItemClicked(position, it)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val dataModel: TicketRequestDisplayData = dataSource.getItem(position) ?: return

		when (dataModel.viewType) {
			TicketRequestKind.TicketRequest -> {
				// Binding needs a TicketViewHolder, and this type check guards against a holder
				// that was created for another code.
				if (holder is TicketViewHolder) {
					bindTicketRequest(holder,  position)
				}
			}

			else -> {
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// The int compared here is the code that getItemViewType returned for this position.
		return if (viewType == TicketRequestKind.TicketRequest.code) {
			val inflate = LayoutInflater.from(parent.context)
				.inflate(R.layout.view_ticket_request_list_item, parent, false)
			TicketViewHolder(inflate)
		} else {
			val inflate = LayoutInflater.from(parent.context)
				.inflate(R.layout.recycler_view_header_footer, parent, false)
			DefaultViewHolder(inflate)
		}
	}

	override fun getItemCount(): Int {
		return dataSource.getCount()

	}

	override fun getItemViewType(position: Int): Int {
		val dataModel = dataSource.getItem(position)

		// A null item or a null viewType maps to the Empty code, and onCreateViewHolder turns that
		// code into the header/footer holder.
		return dataModel?.viewType?.code ?: TicketRequestKind.Empty.code

	}

}
