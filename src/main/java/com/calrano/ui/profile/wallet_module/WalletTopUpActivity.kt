/*
 * Shows one wallet's balance and a paged list of its transactions, fetched through the REST API by
 * BackgroundWorker. onCreate reads the wallet and title from the launching intent, wires the
 * adapter and scroll listener, then requests page one. Scrolling down near the end raises
 * currentPage and requests the next page. Each response replaces walletTransactions, and
 * loadFirstPage or loadNextPage pushes it into the adapter and uses the page size to choose
 * between a loading footer and setting isLastPage. isLoading and currentPage are shared between
 * the scroll listener and the request callbacks, and onResume restarts from page one when global
 * flags in Constants are set.
 */
package com.calrano.ui.profile.wallet_module

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrano.GlobalConstants.Constants
import com.calrano.adapter.WalletTransactionDetailsAdapter
import com.calrano.application.EVSPSingleton
import com.calrano.evsp.AddMoneyActivity
import com.calrano.evsp.MapsActivity
import com.calrano.manager.PrefrenencesManager
import com.calrano.model.UserWalletDetailsModel
import com.calrano.model.WalletListModel
import com.calrano.techperspect.R
import com.calrano.utils.BackgroundWorker
import app.ui.binding.ActivityWalletTopUpBinding
import com.google.gson.JsonObject
import retrofit2.Response

class WalletTopUpActivity : AppCompatActivity(),
    WalletTransactionDetailsAdapter.LoadMoreListener,
    View.OnClickListener {
    lateinit var binding: ActivityWalletTopUpBinding
    lateinit var screenTitle: String
    lateinit var transactionDetailsAdapter: WalletTransactionDetailsAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var transactionDetailsJsonReq: JsonObject
    /**
     * Default instance, kept if the intent carries no wallet; its type, cpoId and balance drive
     * the request and the UI.
     */
    var wallet = WalletListModel()
    /**
     * isLoading blocks a second page request while one is pending; isLastPage stops paging once a
     * page comes back short.
     */
    var isLoading = false
    var isLastPage = false
    var firstPage = 1
    /**
     * Raised before each next-page request and lowered again in onError, so it always names the
     * page last asked for.
     */
    var currentPage: Int = firstPage
    /**
     * Replaced by each response body, so after a fetch it holds only the latest page, not the
     * whole list shown.
     */
    var walletTransactions: ArrayList<UserWalletDetailsModel> = ArrayList()
    /**
     * Shows the balance from the first transaction when the page is non-empty, then replaces the
     * adapter contents. A full page keeps a footer because more may follow; with a page size of
     * 10, a page of 7 sets isLastPage instead.
     */
    fun loadFirstPage() {
        if (walletTransactions.size > 0) {
            binding.walletBalanceTxt.setText(walletTransactions[0].balance.toString())
        }

        transactionDetailsAdapter.clear()
        transactionDetailsAdapter.addAll(walletTransactions)

        if (walletTransactions.size >= Constants.pageSizeValue) transactionDetailsAdapter.addLoadingFooter() else isLastPage = true
    }

    /**
     * Removes the previous page's footer before appending, so only one footer ever sits at the
     * end; it uses the same full-page rule as loadFirstPage.
     */
    fun loadNextPage() {
        transactionDetailsAdapter.removeLoadingFooter()
        isLoading = false

        walletTransactions?.let {
            transactionDetailsAdapter.addAll(walletTransactions)
        }
        if (walletTransactions.size >= Constants.pageSizeValue) transactionDetailsAdapter.addLoadingFooter() else isLastPage = true

    }

    private fun initExtras() {

    }

    private fun fetchWalletTransactions() {
        binding.progressBar.visibility = View.VISIBLE
        // A new request is built on every call and reads currentPage at that moment, so callers
        // must change the page before calling.
        transactionDetailsJsonReq = JsonObject()
        transactionDetailsJsonReq.addProperty("Type", wallet.type)
        transactionDetailsJsonReq.addProperty("CPOId", wallet.cpoId)
        transactionDetailsJsonReq.addProperty("ActionID", 41)
        transactionDetailsJsonReq.addProperty("SkipItems", 0)
        transactionDetailsJsonReq.addProperty(Constants.currentPage, currentPage);
        transactionDetailsJsonReq.addProperty(Constants.pageSize, Constants.pageSizeValue);
        transactionDetailsJsonReq.addProperty(
            "OrganizationId",
            PrefrenencesManager.getInstance(this).organizationId
        )
        transactionDetailsJsonReq.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).empID)


        // The handler's doInBackground uses Retrofit's synchronous execute(), so the request
        // blocks the thread it runs on.
        BackgroundWorker.createWithMessage(this, "",
            object : BackgroundWorker.TaskHandler<Response<ArrayList<UserWalletDetailsModel>>?> {
                override fun onSuccess(data: Response<ArrayList<UserWalletDetailsModel>>?) {
                    // The old page is cleared before the response code is checked, so a non-OK
                    // reply leaves the list empty and the adapter untouched.
                    walletTransactions?.let {
                        walletTransactions.clear()
                    }
                    binding.progressBar.visibility = View.GONE
                    isLoading = false
                    if (data!!.code() == Constants.RESULT_OK) {
                        walletTransactions = data.body()!!
                        walletTransactions?.let {
                            // Page one replaces the adapter contents and any later page appends to
                            // them.
                            if (currentPage == firstPage) loadFirstPage() else loadNextPage()
                        }
                    }
                }

                override fun doInBackground(): Response<ArrayList<UserWalletDetailsModel>>? {
                    val response = EVSPSingleton.getRestApi()
                        .getWalletTransactionList(transactionDetailsJsonReq)
                        .execute()
                    return response
                }

                override fun onError(error: Exception?) {
                    binding.progressBar.visibility = View.GONE
                    isLoading = false
                    // Rolls back the page that failed: if page 3 fails, currentPage returns to 2,
                    // so the next qualifying scroll asks for page 3 again. A failed page 1 stays
                    // at 1.
                    if (currentPage > firstPage) currentPage -= 1
                    Toast.makeText(this@WalletTopUpActivity, R.string.onError, Toast.LENGTH_SHORT)
                        .show()
                }

            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EVSPSingleton.setTheme(
            this,
            PrefrenencesManager.getInstance(this).themeColor
        )
        binding =
            ActivityWalletTopUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar = supportActionBar
        actionBar?.hide()
        binding.toolbar.homeIcon.visibility = View.VISIBLE
        binding.toolbar.homeIcon.setImageResource(R.drawable.home_icon)
        // If the wallet extra is missing, the !! throws inside this try. The wallet then keeps its
        // default instance, while screenTitle is already set for the adapter below.
        try {
            // A missing title extra becomes the text "null", because toString is called on a
            // nullable String.
            screenTitle = this.intent.getStringExtra("title").toString()
            binding.toolbar.toolbarTitle.text = screenTitle
            // From API 33 the typed overload is used; older versions use the untyped call with a
            // safe cast.
            wallet = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra(Constants.wallet, WalletListModel::class.java)
            } else {
                intent.getSerializableExtra(Constants.wallet) as? WalletListModel
            }!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initExtras()
        transactionDetailsAdapter =
            WalletTransactionDetailsAdapter(
                this,
                walletTransactions,
                screenTitle
            )
        // Registers this activity as the adapter's load-more listener.
        transactionDetailsAdapter.setLoadMoreListner(this)
        linearLayoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.transactionList.layoutManager = linearLayoutManager
        binding.transactionList.itemAnimator = DefaultItemAnimator()
        binding.transactionList.adapter = transactionDetailsAdapter

        // Wallets of type 2 get no top-up button.
        if (wallet.type == 2) {
            binding.topUpBtn.visibility = View.GONE

        }


        // Shows the balance from the wallet extra until page one arrives and loadFirstPage
        // overwrites it with the first transaction's balance.
        binding.walletBalanceTxt.setText(wallet.balance.toString())

        // First fetch; currentPage is still firstPage here, so onSuccess goes to loadFirstPage.
        fetchWalletTransactions()

        // Loads the next page once the list is scrolled down close to its last item
        binding.transactionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItemPosition =
                    linearLayoutManager.findLastVisibleItemPosition()
                val totalItemCount =
                    recyclerView.getLayoutManager()
                        ?.itemCount
                Log.e("lastVisibleItemPosition", lastVisibleItemPosition.toString())
                Log.e("totalItemCount", totalItemCount.toString())

                if (dy > 0) {
                    // Loads the next page only when exactly three items sit below the last visible
                    // one (for example 20 items with position 17 visible). Scrolling up never
                    // loads, nor does it load while a request is pending or after the last page.
                    if (!(totalItemCount == lastVisibleItemPosition + 3 + 0) || isLoading || isLastPage) {
                    } else {
                        // Set before the request so further scroll events during it don't fire
                        // duplicates; onSuccess and onError clear it.
                        isLoading = true
                        currentPage += 1
                        fetchWalletTransactions()
                    }
                }
            }
        })

        binding.topUpBtn.setOnClickListener(this)
        binding.toolbar.backBtn.setOnClickListener(this)
        binding.toolbar.homeIcon.setOnClickListener(this)
    }

    /**
     * Each flag is reset before refetching, so one event triggers one reload. The refetch starts
     * again from the first page.
     */
    override fun onResume() {
        super.onResume()
        // These flags are static in Constants and are set by other screens after money is added.
        if (Constants.isAddMoneyHSBCTOWallet) {
            Constants.isAddMoneyHSBCTOWallet = false
            refetchFromFirstPage()
        }
        if (Constants.isPaymentSuccessThroughPG) {
            Constants.isPaymentSuccessThroughPG = false
            refetchFromFirstPage()
        }
        if (Constants.isAddMoneyFromConfirmationScreen) {
            Constants.isAddMoneyFromConfirmationScreen = false
            refetchFromFirstPage()
        }
    }

    /**
     * Resetting isLastPage lets paging resume, and resetting currentPage routes the reply to
     * loadFirstPage, which clears the adapter.
     */
    private fun refetchFromFirstPage() {
        currentPage = firstPage
        isLastPage = false
        fetchWalletTransactions()
    }

    override fun onClick(v: View?) {
        // Passes the wallet and the balance text currently on screen, so the next screen sees the
        // latest loaded balance.
        if (v == binding.topUpBtn) {
            val intent = Intent(this, AddMoneyActivity::class.java)
            intent.putExtra(Constants.wallet, wallet)
            intent.putExtra("wallet_balance", binding.walletBalanceTxt.text.toString())
            startActivity(intent)
        }
        if (v == binding.toolbar.backBtn) {
            finish()
        }
        if (v == binding.toolbar.homeIcon) {
            // The setFlags call replaces the flags added before it, leaving NEW_TASK and
            // CLEAR_TASK, so MapsActivity starts a fresh task and this activity then finishes.
            val intent = Intent(this@WalletTopUpActivity, MapsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
    }
}
