/*
 * Wraps an item view in a RecyclerView holder that adds no binding of its own.
 */
package app.dordetra.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
