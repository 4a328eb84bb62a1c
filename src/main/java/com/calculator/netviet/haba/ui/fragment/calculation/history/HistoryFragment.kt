/*
 * Builds the history screen, a RecyclerView of saved calculations. It is filled by a direct DAO
 * read in reLoadData and updated by HistoryViewModel's LiveData whenever that LiveData emits.
 * Tapping a row posts an EventHistory on the default EventBus and finishes the host activity, so a
 * subscriber can pick up the chosen calculation. Swiping a row left deletes that entry, and the
 * trash icon deletes all entries after a confirmation dialog. The IronSource SDK is told when the
 * screen resumes and pauses.
 */
package com.calculator.netviet.haba.ui.fragment.calculation.history

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calculator.netviet.haba.R
import com.calculator.netviet.haba.common.SharedPrefsHelper
import com.calculator.netviet.haba.ui.fragment.calculation.history.database.History
import com.calculator.netviet.haba.ui.fragment.calculation.history.database.HistoryDatabase
import com.ironsource.mediationsdk.IronSource
import org.greenrobot.eventbus.EventBus

class HistoryFragment : Fragment()  {
    lateinit var viewModel: HistoryViewModel
    private lateinit var views: View
    lateinit var mAdapter: HistoryAdapter
    lateinit var list:List<History>
    lateinit var rcyHistory: RecyclerView
    private lateinit var imgBackHistory: ImageView
    lateinit var imgDeleteAll: ImageView
    private lateinit var sharedPrefsHelper : SharedPrefsHelper
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        views = inflater.inflate(R.layout.fragment_history, container, false)
        // Scoped to this fragment, so the same HistoryViewModel survives configuration changes.
        viewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
        rcyHistory = views.findViewById(R.id.rcy_history)
        imgBackHistory = views.findViewById(R.id.img_back_history)
        imgDeleteAll = views.findViewById(R.id.img_delete_history)
        // This must run before getAllHistory, reLoadData and deleteOneItem, because they use the
        // lateinit mAdapter and rcyHistory.
        initRecycle()
        // Nothing in this file makes the LiveData emit, so the screen is first filled by
        // reLoadData below.
        getAllHistory()
        list = mutableListOf()
        reLoadData()
        deleteOneItem()
        imgDeleteAll.setOnClickListener {
            deleteAllItem()
        }
        imgBackHistory.setOnClickListener {
            // Finishes the whole host activity instead of popping the fragment.
            activity?.finish()

        }

        sharedPrefsHelper = SharedPrefsHelper(requireContext())
        return views
    }
    private fun initRecycle() {
        rcyHistory.layoutManager = LinearLayoutManager(rcyHistory.context)
        mAdapter = HistoryAdapter(object : HistoryAdapter.IClickItem {
            override fun onClickItem(history: History) {
                // The calculation and result travel together so a subscriber can restore both.
                EventBus.getDefault().post(EventHistory(history.calculation, history.result))
                activity?.finish()

            }
        })
        rcyHistory.adapter=mAdapter
    }

    private fun getAllHistory(){
            // Each emission is copied into a new ArrayList, so the in-place removals on swipe do
            // not change the LiveData's own list.
            viewModel.getAllHistoryObserver().observe(viewLifecycleOwner) { t ->
                mAdapter.setListHistory(ArrayList(t))
            }
    }
    private fun deleteOneItem() {
            // Drag flags of 0 turn off dragging, and only a left swipe is allowed.
            ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // Returning false refuses every move.
                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val position = viewHolder.position

                    context?.let {
                        // The row is deleted from the database using the adapter's list at the
                        // swiped position, the list that is on screen even after the observer
                        // has handed the adapter a new one.
                        HistoryDatabase.getHistoryDatabase(it)?.historyDao()?.deleteOneHistory(
                            mAdapter.listHistorys[position]
                        )
                    }
                    // The local list is trimmed and the whole list redrawn, with no new database
                    // read.
                    mAdapter.listHistorys.removeAt(position)
                    mAdapter.notifyDataSetChanged()
                }
            }).attachToRecyclerView(rcyHistory)
    }
    private fun deleteAllItem(){
        // The negative button has a null listener, so it only closes the dialog.
        AlertDialog.Builder(context)
            .setTitle(R.string.delete_history)

            .setPositiveButton(R.string.yes) { _, _ ->
                context?.let {
                    HistoryDatabase.getHistoryDatabase(it)?.historyDao()?.deleteAllHistory()
                }
                // The database is read again after clearing so the adapter shows the now-empty
                // list.
                reLoadData()
                Toast.makeText(
                    context, R.string.deleted_history, Toast.LENGTH_SHORT
                ).show()
            }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    /**
     * The DAO is read on the calling thread and that same list is handed to the adapter. The !!
     * needs the fragment attached and a non-null database and DAO, and the cast needs the result
     * to be an ArrayList at runtime.
     */
    private fun reLoadData() {
        list =
            context?.let { HistoryDatabase.getHistoryDatabase(it)?.historyDao()?.getAllHistory() }!!
        mAdapter.setListHistory(list as ArrayList<History>)

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        // Passes the resume and pause lifecycle on to the IronSource SDK, which it needs for ad
        // handling.
        IronSource.onResume(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(requireActivity())
    }
}
