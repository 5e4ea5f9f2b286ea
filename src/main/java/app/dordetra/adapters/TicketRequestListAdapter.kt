/*
 * Shows ticket requests in a RecyclerView with an optional trailing footer that reports a result
 * count. Item count and view type both come from the data source count and the filter state, so
 * the footer exists only when the source is empty or a search is active. Binding reads each entity
 * from the data source, styles it by its selected flag and routes row clicks to the listener.
 */
package app.dordetra.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dordetra.ui.CompTicketDrawableFactory

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.TicketRequestEntity

class TicketRequestListAdapter(
      private val context: Context,
      private val dataSource: TicketRequestDataSource,
      private val textFilter: SearchTextFilter,
      private val itemClickListener: TicketRequestClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
   
   /**
    * Filter state is read on every count, type and bind call, so it must agree with the data
    * source while the list is shown.
    */
   interface SearchTextFilter
   {
      fun isFiltering(): Boolean
      fun getQuery(): String?
      fun getFilter(adapter: RecyclerView.Adapter<*>): Filter
   }
   
   /**
    * Entity lookup may return null, in which case bindRequest leaves the row unchanged.
    */
   interface TicketRequestDataSource
   {
      fun getEntity(position: Int): TicketRequestEntity?
      fun getCount(): Int
   }
   
   /**
    * Ids come from the clicked entity, and a null id throws when the row is clicked.
    */
   interface TicketRequestClickListener
   {
      fun onSelect(ticketRequestId: Long)
      fun onCancel(ticketRequestId: Long)
   }
   
   /**
    * The two view types are 0 for request rows and 1 for the footer; getItemViewType returns only
    * these.
    */
   private var requestViewType: Int = 0
   private val footerViewType: Int = 1
   
   /**
    * The Filter is obtained with this adapter passed in, and android.widget.Filter delivers its
    * results asynchronously after this returns.
    */
   fun applyFilter(text: String)
   {
      textFilter.getFilter(this).filter(text)
   }
   
   override fun onCreateViewHolder(parent: ViewGroup,
                                   viewType: Int): RecyclerView.ViewHolder
   {
      if (viewType == footerViewType)
      {
         val view = LayoutInflater
               .from(context)
               .inflate(R.layout.comp_tickets_request_list_footer_view, parent, false)
         return FooterViewHolder(view)
      }
      
      val adapterItem = dataSource.getEntity(viewType)!!
      return RequestViewHolder.create(parent, adapterItem)
   }
   
   
   private fun updateResultCount(holder: RecyclerView.ViewHolder,
                                 position: Int)
   {
      val textView = holder.itemView.findViewById<TextView>(
            R.id.request_search_list_count_text_view)
      
      // While filtering, a null or empty query hides the count even when entities exist.
      if (textFilter.isFiltering())
      {
         val query: CharSequence? = textFilter.getQuery()
         if (query.isNullOrEmpty())
         {
            textView.visibility = View.GONE
            return
         }
      }
      
      // While filtering, the footer's position equals the entity count, so with 3 matches the
      // footer sits at position 3 and shows 3. With no entities the footer is the only row and its
      // text stays hidden.
      if (dataSource.getCount() == 0)
      {
         textView.visibility = View.GONE
      }
      else
      {
         textView.visibility = View.VISIBLE
         val string: String = context.getString(R.string.comp_tickets_request_search_results)
         val text = String.format(string, position)
         textView.text = text
      }
   }
   
   private fun bindRequest(holder: RequestViewHolder,
                           position: Int)
   {
      val entity = dataSource.getEntity(position)
      if (entity != null)
      {
         holder.requestItem = entity
         
         val drawable = CompTicketDrawableFactory(context)
         // requestType must be non-null here or the bind throws.
         holder.requestAvatar
               .setImageDrawable(drawable.createDrawable(entity.requestType!!, entity.selected))
         
         holder.requestName.text = entity.requestName
         
         if (entity.requestInfo != null)
         {
            holder.requestInfo.text = entity.requestInfo
            holder.requestInfo.visibility = View.VISIBLE
         }
         else
         {
            holder.requestInfo.visibility = View.GONE
         }
         holder.requestInfo.text = entity.requestInfo
         holder.ticketQuantity.text = entity.ticketQuantity.toString()
         
         
         // Listeners are reset on every bind so a recycled holder reports the entity it now shows.
         holder.selectAreaLayout.setOnClickListener { view ->
            return@setOnClickListener onSelectClick(entity, view)
         }
         
         bindSelectionStyle(holder, entity.selected)
         
         holder.contentView.setOnClickListener { view ->
            return@setOnClickListener onCancelClick(entity, view)
         }
      }
   }
   
   private fun onSelectClick(entity: TicketRequestEntity,
                             view: View)
   {
      itemClickListener.onSelect(entity.ticketRequestId!!)
   }
   
   
   private fun onCancelClick(entity: TicketRequestEntity,
                             view: View)
   {
      itemClickListener.onCancel(entity.ticketRequestId!!)
   }
   
   private fun bindSelectionStyle(
         holder: RequestViewHolder,
         selected: Boolean)
   {
      // The indicator is hidden during a search; selected rows get the blue check with 18, and
      // other rows the gray circle with 12.
      if (textFilter.isFiltering())
      {
         holder.selectIndicator.visibility = View.GONE
      }
      else
      {
         holder.selectIndicator.visibility = View.VISIBLE
      }
      if (selected)
      {
         holder.ticketIcon.setTextColor(context.getColor(R.color.JFBlue))
         holder.ticketQuantity.setTextColor(context.getColor(R.color.JFBlue))
         holder.selectIndicator.setIconAndStyle(R.string.ic_check_r, R.color.JFBlue,
               18
         )
      }
      else
      {
         holder.ticketIcon.setTextColor(context.getColor(R.color.JFMidTitleGray))
         holder.ticketQuantity.setTextColor(context.getColor(R.color.JFApprovedText))
         holder.selectIndicator.setIconAndStyle(R.string.ic_circle,
               R.color.JFCalendarIconGray,
               12
         )
      }
   }
   
   override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                 position: Int)
   {
      // A request-type position bound to any holder other than RequestViewHolder is skipped.
      if (getItemViewType(position) == requestViewType)
      {
         if (holder is RequestViewHolder)
         {
            bindRequest(holder, position)
         }
      }
      if (getItemViewType(position) == footerViewType)
      {
         updateResultCount(holder, position)
      }
      
   }
   
   
   override fun getItemCount(): Int
   {
      // For example, 0 entities gives 1 (footer only), 5 entities while filtering gives 6, and 5
      // entities otherwise gives 5 with no footer.
      return (
            if (dataSource.getCount() == 0)
               1
            else if (textFilter.isFiltering())
               dataSource.getCount() + 1
            else
               dataSource.getCount()
            )
   }
   
   /**
    * Must agree with getItemCount: the footer is position 0 when the source is empty, or position
    * getCount() while filtering, and every other position is a request row.
    */
   override fun getItemViewType(position: Int): Int
   {
      return (
            if (dataSource.getCount() == 0)
            {
               footerViewType
            }
            else if (textFilter.isFiltering()
                  && dataSource.getCount() == position
            )
            {
               footerViewType
            }
            else
            {
               requestViewType
            })
   }
   
   /**
    * updateResultCount looks up this holder's count text view on every bind.
    */
   class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
   {
   
   }
}
