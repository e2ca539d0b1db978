/*
 * Shows several record kinds in a RecyclerView, choosing the holder class from the run-time type
 * of each element and from whether the list holds search results. Every holder receives the same
 * iIoperation listener at bind time and reports taps through it, and the listener opens QuranView,
 * removes a row or forwards a search request to callBack. Because getItemViewType returns the
 * position, onCreateViewHolder can read the element at that index to pick its holder. Search lists
 * read noOfSoras, noOfAyat and shWord while binding, so their setters have to run before the rows
 * are bound.
 */
package com.torrador.quranurdu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrador.quranurdu.database.model.Aya;
import com.torrador.quranurdu.database.model.AyatNotes;
import com.torrador.quranurdu.database.model.Bookmark;
import com.torrador.quranurdu.database.model.Juza;
import com.torrador.quranurdu.database.model.Sora;
import com.torrador.quranurdu.interfaces.IIoperation;
import com.torrador.quranurdu.ui.activity.quran.QuranView;
import com.torrador.quranurdu.ui.adapter.holder.AyaSearchResult;
import com.torrador.quranurdu.ui.adapter.holder.BookmarkViewHolder;
import com.torrador.quranurdu.ui.adapter.holder.FahraesQuarterVH;
import com.torrador.quranurdu.ui.adapter.holder.FahraesSoraViewHolder;
import com.torrador.quranurdu.ui.adapter.holder.NotesViewHolder;
import com.torrador.quranurdu.ui.adapter.holder.SearchHistoryItem;
import com.torrador.quranurdu.ui.adapter.holder.SoraSearchItem;

import java.util.List;

/**
 * T has no bound; outside search the handled types are Bookmark, AyatNotes, Sora, Juza and String,
 * and in search only Sora and Aya.
 */
public class MainAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> mainList;
    /**
     * Decides which holder set is used, so a Sora becomes a contents row when false and a search
     * row when true.
     */
    boolean isSearchResult;
    /**
     * Shared scratch slot written by both onCreateViewHolder and onBindViewHolder; it holds the
     * last element read.
     */
    T item;
    /**
     * Word passed to the search holders for highlighting and the history log; set through
     * setSearchWord.
     */
    String shWord;
    /**
     * iIoperation goes to every holder; callBack comes from outside and is called only for
     * PerformSearchItem.
     */
    IIoperation iIoperation, callBack;
    /**
     * Passed to each SoraSearchItem and compared with the index of each aya row to pick the one
     * that shows the ayat count.
     */
    private int noOfSoras;
    /**
     * Total shown by the aya row flagged in onBindViewHolder.
     */
    private int noOfAyat;

    /**
     * context is captured by the listener to start QuranView and is not kept in a field.
     */
    public MainAdapter(List<T> list, Context context, boolean isSearchResult) {
        this.mainList = list;
        this.isSearchResult = isSearchResult;
        // Routes codes sent by the holders. OpenItem opens QuranView, DeleteItem removes the row at
        // the given position, and PerformSearchItem is forwarded to callBack, which must be set
        // through setCallBack before that happens.
        iIoperation = new IIoperation() {
            @Override
            public void onOperationDone(int operation, int position, int itemType, int ayaNo) {
                if (operation == IIoperation.OpenItem) {
                    Intent i = new Intent(context, QuranView.class);
                    i.putExtra("OpenForView", 1);
                    // Here position carries a page number from the holder, so 1 gives Page 610.
                    // NoteItem also sends the aya number, SearchResultItem only the highlight flag,
                    // and other item types neither.
                    i.putExtra("Page", 611 - position);
                    if (itemType == IIoperation.NoteItem) {
                        i.putExtra("NoteAya", ayaNo);
                        i.putExtra("RequireHighLight", 1);
                    } else if (itemType == IIoperation.SearchResultItem) {
                        i.putExtra("RequireHighLight", 1);
                    }
                    i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(i);
                } else if (operation == IIoperation.DeleteItem) {
                    removeItem(position);
                } else if (operation == IIoperation.PerformSearchItem) {
                    callBack.onOperationDone(IIoperation.PerformSearchItem, position, IIoperation.SearchResultItem, 0);
                }
            }

        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The i argument is the view type, equal to the position through getItemViewType, so it
        // indexes mainList directly.
        item = mainList.get(i);
        if (isSearchResult == false) {
            if (item instanceof Bookmark) {
                return new BookmarkViewHolder(BookmarkViewHolder.getView(viewGroup));
            } else if (item instanceof AyatNotes) {
                return new NotesViewHolder(NotesViewHolder.getView(viewGroup));
            } else if (item instanceof Sora) {
                return new FahraesSoraViewHolder(FahraesSoraViewHolder.getView(viewGroup));
            } else if (item instanceof Juza) {
                return new FahraesQuarterVH(viewGroup.getContext(), FahraesQuarterVH.getView(viewGroup.getContext(), viewGroup));
            } else if (item instanceof String) {
                return new SearchHistoryItem(SearchHistoryItem.getView(viewGroup.getContext(), viewGroup), viewGroup.getContext());
            }
        } else {
            if (item instanceof Sora) {
                return new SoraSearchItem(SoraSearchItem.getView(viewGroup.getContext(), viewGroup), viewGroup.getContext());
            } else if (item instanceof Aya) {
                return new AyaSearchResult(AyaSearchResult.getView(viewGroup.getContext(), viewGroup), viewGroup.getContext());
            }
        }

        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        item = mainList.get(i);
        if (isSearchResult == false) {
            if (item instanceof Bookmark) {
                ((BookmarkViewHolder) holder).bindData((Bookmark) item, iIoperation, i);
            } else if (item instanceof AyatNotes) {
                ((NotesViewHolder) holder).bindData((AyatNotes) item, iIoperation, i);
            } else if (item instanceof Sora) {
                ((FahraesSoraViewHolder) holder).bindData((Sora) item, iIoperation);
            } else if (item instanceof Juza) {
                ((FahraesQuarterVH) holder).bindData((Juza) item, iIoperation);
            } else if (item instanceof String) {
                ((SearchHistoryItem) holder).bindData((String) item, iIoperation, i);
            }
        } else {
            if (item instanceof Sora) {
                ((SoraSearchItem) holder).bindData((Sora) item, iIoperation, getNoOfSoras(), i, shWord);
            } else if (item instanceof Aya) {
                ((AyaSearchResult) holder).bindData((Aya) item, iIoperation, getNoOfAyat(), (getNoOfSoras() - i) == 0, shWord);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position and
        // onCreateViewHolder receives that position as its type.
        return position;
    }

    @Override
    public int getItemCount() {
        return mainList.size();
    }

    public List<T> getMainList() {
        return mainList;
    }

    public void setMainList(List<T> mainList) {
        // Nothing is notified here; the caller has to tell RecyclerView about the new list.
        this.mainList = mainList;
    }

    /**
     * Negative positions are ignored; the range change rebinds the rows from position onward, so
     * their holders receive their new indices.
     */
    public void removeItem(int position) {
        if (position >= 0) {
            mainList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mainList.size());
        }
    }

    public int getNoOfSoras() {
        return noOfSoras;
    }

    public void setNoOfSoras(int noOfSoras) {
        this.noOfSoras = noOfSoras;
    }

    public int getNoOfAyat() {
        return noOfAyat;
    }

    public void setNoOfAyat(int noOfAyat) {
        this.noOfAyat = noOfAyat;
    }

    public void setSearchWord(String shWord) {
        this.shWord = shWord;
    }

    public void setCallBack(IIoperation callBack) {
        this.callBack = callBack;
    }
}
