// Stand-in for the com.mdx.framework library (CardAdapter), written from the app's callers.
package com.mdx.framework.widget.pagerecycleview.ada;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Shows cards; a card's holder comes from the static getView(Context, ViewGroup) of the class its type names. */
public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final Context context;
	private final List<Card> cards;

	public CardAdapter(Context context, List<Card> cards) {
		this.context = context;
		this.cards = new ArrayList<Card>(cards);
	}

	@Override
	public int getItemViewType(int position) {
		return cards.get(position).type;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		String name = context.getString(viewType);
		try {
			return (RecyclerView.ViewHolder) Class.forName(name)
					.getMethod("getView", Context.class, ViewGroup.class).invoke(null, context, parent);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("No holder " + name, e);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		cards.get(position).bind(holder, position);
	}

	@Override
	public int getItemCount() {
		return cards.size();
	}

	public Card get(int position) {
		return cards.get(position);
	}

	/** Removes the first card that is o or whose item is o. */
	public void remove(Object o) {
		for (int i = 0; i < cards.size(); i++) {
			Card c = cards.get(i);
			if (c == o || c.item == o || (c.item != null && c.item.equals(o))) {
				cards.remove(i);
				return;
			}
		}
	}

	public void mnotifyDataSetChanged() {
		if (Looper.myLooper() == Looper.getMainLooper()) notifyDataSetChanged();
		else new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	/** Appends the cards of another page. */
	public void addCards(CardAdapter more) {
		int start = cards.size();
		cards.addAll(more.cards);
		notifyItemRangeInserted(start, more.cards.size());
	}
}
