/*
 * Drives the home screen: a swipeable grid of dual-open apps built from mDatas, a rotating row of
 * recommended apps from a server list, a download badge, and buttons that open search, download,
 * share, flow and app-picker screens. mDatas is the one source for the grid. It is seeded with
 * QQ/WeChat entries and a bean kept at the end, filled from the assistant database in initData,
 * and then changed by server replies, download events and add/remove calls, each followed by
 * refreshGridView to rebind the 12-item pages and their dots. The recommendation pool appInfoBeans
 * is shown five at a time through getShowAppBean, with lastIndex remembering where the next group
 * starts. EventBus registrations made in initData and registerAdapter are released in onDestroy.
 */
package com.selredex.double_assistant.assistant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.biddingos.analytics.biz.PiwikTrackUtil;
import com.biddingos.analytics.common.Setting;
import com.google.gson.Gson;
import com.selredex.double_assistant.R;
import com.selredex.double_assistant.assistant.activity.AppListActivity;
import com.selredex.double_assistant.assistant.activity.FlowWebActivity;
import com.selredex.double_assistant.assistant.activity.ShareActivity;
import com.selredex.double_assistant.assistant.adapter.AppMoveAdapter;
import com.selredex.double_assistant.assistant.adapter.HomeAppAdapter;
import com.selredex.double_assistant.assistant.adapter.HomeRecommentAdapter;
import com.selredex.double_assistant.assistant.runnable.AddDBAppTask;
import com.selredex.double_assistant.assistant.view.CustomProgressDialog;
import com.selredex.double_assistant.assistant.view.DBDialog;
import com.selredex.double_assistant.assistant.view.DoublePageView;
import com.selredex.double_assistant.bdyy.activity.SearchActivity;
import com.selredex.double_assistant.biz.CallDexCode;
import com.selredex.double_assistant.biz.DoubleAppInfoBizImpl;
import com.selredex.double_assistant.common.BaseFragment;
import com.selredex.double_assistant.common.BidToolsPreference;
import com.selredex.double_assistant.common.BizCallback;
import com.selredex.double_assistant.common.ConstantUrl;
import com.selredex.double_assistant.dao.DBAssistantAppDao;
import com.selredex.double_assistant.dao.DBAssistantAppDaoImpl;
import com.selredex.double_assistant.dao.DBLocalAppDaoImpl;
import com.selredex.double_assistant.entity.LocalAppInfoBean;
import com.selredex.double_assistant.util.ArrayUtils;
import com.selredex.double_assistant.util.FileUtils;
import com.selredex.double_assistant.util.IconUtils;
import com.selredex.double_assistant.util.LocalAppUtil;
import com.selredex.double_assistant.util.UIUtils;
import com.selredex.download.dao.AppDao;
import com.selredex.download.dao.AppDaoImpl;
import com.selredex.download.entity.AppDownloadEvent;
import com.selredex.download.entity.AppInfoBean;
import com.selredex.gamecenter.activity.MustDownInstallActivity;
import com.selredex.umstatistics.UMEvent;
import com.selredex.umstatistics.UmStatisticsUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 程序首页
 * 
 */
public class HomeFragment extends BaseFragment implements
		View.OnClickListener, ViewPager.OnPageChangeListener {
	/**
	 * Request code for the app picker started in startAppListActivity and matched in
	 * onActivityResult.
	 */
	public static final int REQUESE_ADDAPP = 0;
	/**
	 * Page views shown by the ViewPager, handed to appMoveAdapter in initView; each add or remove
	 * here is followed by notifyDataSetChanged so the pager sees the new count.
	 */
	private List<View> pageListView = new ArrayList<View>();
	private HomeAppAdapter homeAppAdapter;
	private HomeRecommentAdapter recommentAdapter;
	private GridView recommetGv;
	private LinearLayout ll_ad_tittle, ll_point;
	private AppMoveAdapter appMoveAdapter;
	/**
	 * Apps per grid page; page count is size divided by this, rounded up, e.g. 25 apps give 3
	 * pages.
	 */
	private final int PAGE_SIZE = 12;
	private RelativeLayout changeLayout, rl_bottom_game, rl_bottom_gift;
	private GetDBAppByDataBase getDBAppByDataBase;
	private DBAssistantAppDao assistantAppDao;
	private AppDao shortcutAppDao;
	private CustomProgressDialog customProgressDialog;
	private DBLocalAppDaoImpl localAppDao;
	private TextView redText;
	private Handler handler = new Handler();
	/**
	 * Pool of server-recommended apps not in the assistant database, filled in getNonBusinessApp
	 * and shrunk by download events.
	 */
	private List<AppInfoBean> appInfoBeans = new ArrayList<AppInfoBean>();
	/**
	 * The group currently bound to the recommendation grid, normally at most five entries.
	 */
	private List<AppInfoBean> showAppInfoBeans = new ArrayList<AppInfoBean>();
	/**
	 * Index in appInfoBeans where the next group starts; wraps to 0 at the end of the pool.
	 */
	private int lastIndex = 0;
	private ViewPager home_viewpager;
	private String listIds = "101";
	private final String SHOWADSTR = "1";
	/**
	 * Page whose dot is enabled; onPageSelected turns it off when another page is picked.
	 */
	private int previousEnabledPosition = 0;
	/**
	 * Set by startDBApp when it shows its dialog, so onResume can close that dialog when the user
	 * returns.
	 */
	private boolean isShow = false;
	/**
	 * Apps in the paged grid, in display order; the bean added first in addOtherBean stays last
	 * because later appends insert at size() - 1.
	 */
	private List<LocalAppInfoBean> mDatas;
	private DBDialog dbDialog;
	/**
	 * Equals the number of QQ/WeChat entries placed at the front, so the game tile lands right
	 * after them.
	 */
	private int gameIndex = 0;// 添加小游戏的位置

	@Override
	protected int setLayoutId() {
		return R.layout.home_fragment;
	}

	@Override
	protected void initView(View view) {
		recommetGv = (GridView) view.findViewById(R.id.recomment_app_gv);
		ll_ad_tittle = (LinearLayout) view.findViewById(R.id.ll_ad_tittle);
		rl_bottom_gift = (RelativeLayout) view
				.findViewById(R.id.rl_bottom_gift);
		rl_bottom_game = (RelativeLayout) view
				.findViewById(R.id.rl_bottom_game);

		home_viewpager = (ViewPager) view.findViewById(R.id.home_viewpager);

		redText = (TextView) view.findViewById(R.id.tv_red_number);

		// The adapter is given pageListView, which initMovePic and refreshGridView fill later, so
		// the pager starts with no pages.
		appMoveAdapter = new AppMoveAdapter(pageListView);
		home_viewpager.setAdapter(appMoveAdapter);
		home_viewpager.addOnPageChangeListener(this);
		changeLayout = (RelativeLayout) view.findViewById(R.id.main_change_other);
		ll_point = (LinearLayout) view.findViewById(R.id.ll_bottom_point);
		changeLayout.setOnClickListener(this);
		view.findViewById(R.id.iv_down).setOnClickListener(this);
		view.findViewById(R.id.iv_share).setOnClickListener(this);
		view.findViewById(R.id.iv_main_add).setOnClickListener(this);
		view.findViewById(R.id.iv_main_game).setOnClickListener(this);
		view.findViewById(R.id.iv_main_gift).setOnClickListener(this);
		view.findViewById(R.id.head_search_rl).setOnClickListener(this);

		// One dialog serves both adding and launching apps; touches outside it do not close it.
		dbDialog = new DBDialog(getContext());
		dbDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 获取application相关配置
	 * 
	 * @param isShowNow
	 */
	private void initTab(final boolean isShowNow) {
		// 判断是否显示游戏tab
		new DoubleAppInfoBizImpl(getActivity())
				.getDoubleTabConfig(new AjaxCallback<String>() {
					@Override
					public void callback(String url, String object,
							AjaxStatus status) {
						super.callback(url, object, status);

						// Only a 200 reply with a body is acted on; any other reply leaves the
						// stored setting and the game row as they are.
						if (status.getCode() == 200
								&& !TextUtils.isEmpty(object)) {
							// isShowNow is false when initData already showed the row from the
							// stored setting, so the hot list is not fetched twice; the reply is
							// still stored for the next launch.
							if (object.contains("1") && isShowNow) {// 需要显示
								rl_bottom_game.setVisibility(View.VISIBLE);
								getNonBusinessApp();
							}
							// 是否展示推荐游戏、送礼物
							BidToolsPreference.setShowGameCenter(
									getActivity(), object);
						}
					};
				});
	}

	@Override
	protected void initData() {
		// DAOs are created before addOtherBean, which writes QQ/WeChat through assistantAppDao.
		assistantAppDao = new DBAssistantAppDaoImpl();
		shortcutAppDao = new AppDaoImpl();
		localAppDao = new  DBLocalAppDaoImpl();
		customProgressDialog = CustomProgressDialog.createDialog(getActivity());
		mDatas = new ArrayList<LocalAppInfoBean>();

		// 添加额外的几个应用
		addOtherBean();

		recommentAdapter = new HomeRecommentAdapter(getActivity(),
				R.layout.home_recomment_app_item, listIds);
		EventBus.getDefault().register(recommentAdapter);
		// Registering this fragment routes AppDownloadEvent to onEventMainThread until onDestroy.
		EventBus.getDefault().register(this);
		recommetGv.setAdapter(recommentAdapter);
		// 加载已安装的插件应用：在此线程读库，分页先于任何服务器回调建好
		getDBAppByDataBase = new GetDBAppByDataBase();
		getDBAppByDataBase.run();

		String isShowGame = BidToolsPreference.getShowGameCenter(getActivity());// 是否展示推荐游戏、送礼物

		// The gift row is shown regardless of the stored setting.
		rl_bottom_gift.setVisibility(View.VISIBLE);
		// The setting stored on an earlier launch decides whether the game row and hot list load
		// now; initTab(false) then only refreshes the stored value, while initTab(true) lets the
		// server reply turn the row on in this session.
		if (!TextUtils.isEmpty(isShowGame) && isShowGame.contains("1")) {
			rl_bottom_game.setVisibility(View.VISIBLE);
			getNonBusinessApp();
			initTab(false);
		} else {
			initTab(true);
		}
	}

	// 添加微信或QQ
	private void addOtherBean() {
		// A bean with packageName "aaa" goes in first; QQ and WeChat are inserted at 0 and later
		// additions at size() - 1, so it remains the last item.
		LocalAppInfoBean bean = new LocalAppInfoBean();
		bean.packageName = "aaa";
		mDatas.add(bean);

		LocalAppInfoBean qqInfo = LocalAppUtil.isInstalled(getActivity(),
				getResources().getString(R.string.qq_package));
		LocalAppInfoBean wxInfo = LocalAppUtil.isInstalled(getActivity(),
				getResources().getString(R.string.wx_package));
		// Each installed one is also saved to the assistant database, which is why
		// GetDBAppByDataBase drops them from its loaded list. WeChat is inserted at 0 after QQ,
		// giving [WeChat, QQ, "aaa"] and gameIndex 2 when both exist.
		if (null != qqInfo) {
			mDatas.add(0, qqInfo);
			assistantAppDao.saveApp(qqInfo);
			gameIndex++;
		}
		if (null != wxInfo) {
			mDatas.add(0, wxInfo);
			assistantAppDao.saveApp(wxInfo);
			gameIndex++;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 解除事件注册
		EventBus.getDefault().unregister(recommentAdapter);
		EventBus.getDefault().unregister(this);
		// homeAppAdapter is set only once registerAdapter has been called.
		if (null != homeAppAdapter) {
			EventBus.getDefault().unregister(homeAppAdapter);
		}
	}

	@Override
	protected void initEvent() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_search_rl:
			startActivity(new Intent(getActivity(), SearchActivity.class));
			break;
		case R.id.iv_down:
			Map<String, String> downMap = new HashMap<String, String>();
			downMap.put(UMEvent.CLICK_EVENT, UMEvent.CLICK);
			// The click is recorded before the download screen opens.
			UmStatisticsUtils.onEventValue(getActivity(),
					UMEvent.ID_CLICK_DOWN_MANAGER, downMap, 1);
			startDownManager();
			break;
		case R.id.iv_share:
			// 打开分享界面
			startActivity(new Intent(getContext(), ShareActivity.class));
			break;
		case R.id.main_change_other:
			doChange();
			break;
		case R.id.iv_main_game:
			Map<String, String> gameMap = new HashMap<String, String>();
			gameMap.put(UMEvent.ID_CLICK_FLOW, UMEvent.CLICK);
			UmStatisticsUtils.onEventValue(getActivity(),
					UMEvent.ID_CLICK_FLOW, gameMap, 1);
			// 流量榜
			Intent flowIntent = new Intent(getActivity(),
					FlowWebActivity.class);
			flowIntent.putExtra("keywords",
					ConstantUrl.DOUBLE_FLOW_URL);
			startActivity(flowIntent);
			break;
		case R.id.iv_main_add:
			startAppListActivity();
			break;
		case R.id.iv_main_gift:
			// 打开分享界面
			startActivity(new Intent(getContext(), ShareActivity.class));
			break;

		default:
			break;
		}
	}
	public void startAppListActivity(){
		// The Intent is built from Setting.context; startActivityForResult on the fragment sends
		// the reply to this fragment's onActivityResult.
		Intent intent = new Intent(Setting.context, AppListActivity.class);
		startActivityForResult(intent, REQUESE_ADDAPP);
	}
	private void doChange() {
		// Moves to the next group of up to five recommended apps, wrapping at the end of the pool.
		getShowAppBean(5);
		recommentAdapter.setDatas(showAppInfoBeans);
	}

	// 打开下载管理界面
	private void startDownManager() {
		Intent intent = new Intent(getActivity(), MustDownInstallActivity.class);
		startActivity(intent);
	}

	// 添加应用后的回调，开始加载应用
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// REQUESE_ADDAPP is the request code passed by startAppListActivity; RESULT_OK is expected
		// to carry the chosen app under AppListActivity.ADD_APP.
		case REQUESE_ADDAPP:// 添加应用
			switch (resultCode) {
			case Activity.RESULT_OK:// 添加应用
				LocalAppInfoBean bean = (LocalAppInfoBean) data
						.getSerializableExtra(AppListActivity.ADD_APP);
				// 显示加载菊花
				dbDialog.show();
				dbDialog.setIvIcon(bean.packageName);
				dbDialog.setRecommend(UIUtils.getString(R.string.add_app));
				// Adding runs on a worker thread; the task gets false here, whereas addDBApp
				// passes true.
				new Thread(new AddDBAppTask(bean, false, this)).start();
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	// 启动DB应用
	public void startDBApp(String packageName) {
		dbDialog.show();
		dbDialog.setIvIcon(packageName);
		dbDialog.setRecommend(UIUtils.getString(R.string.starting_app));
		// Lets onResume close the dialog when the user comes back from the launched app.
		isShow = true;
		PiwikTrackUtil
				.getAppTracker()
				.trackEventAppClick(getActivity(), "page", "ck",
						"打开双开应用:" + packageName);
		// The system launch intent is tried first; CallDexCode.getIntent is the fallback when the
		// package manager returns none.
		Intent intent = getContext().getPackageManager()
				.getLaunchIntentForPackage(packageName);
		if (null == intent) {
			intent = CallDexCode.getIntent(packageName);
		}
		if (null != intent) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			CallDexCode.startDB(intent);
		} else {
			// Neither source gave an intent, so the dialog is closed and nothing starts.
			dismissDialog();
		}
	}

	// 添加DB应用到数据库
	public void addDBApp(LocalAppInfoBean bean) {
		dbDialog.show();
		dbDialog.setIvIcon(bean.packageName);
		dbDialog.setRecommend(UIUtils.getString(R.string.add_app));
		// Same dialog as the picker path, but the task gets true.
		new Thread(new AddDBAppTask(bean, true, this)).start();
	}

	@Override
	public void onStop() {
		super.onStop();
		// The dialog is closed whenever the fragment stops, so it is not left up after leaving.
		dismissDialog();
	}

	// 删除DB插件应用
	public void removeDB(LocalAppInfoBean appInfoBean) {
		// Order: database row removed, app saved to localAppDao, plugin directory and CallDexCode
		// package deleted, then the grid entry removed and pages rebuilt.
		assistantAppDao.deleteAppByPackageName(appInfoBean.packageName);
		PiwikTrackUtil.getAppTracker().trackEventAppClick(getActivity(),
				"page", "ck", appInfoBean.name + "删除双开:"
						+ appInfoBean.packageName);
		localAppDao.saveApp(appInfoBean);
		deleteCacheFile(appInfoBean.packageName);
		CallDexCode.deletePackage(appInfoBean.packageName, null);

		// remove(Object) drops the first element equal to the bean; refreshGridView then repacks
		// the pages and may drop the last one.
		mDatas.remove(appInfoBean);
		refreshGridView();
	}

	// 删除本地应用
	public void removeLocal(LocalAppInfoBean appInfoBean) {
		Toast.makeText(getContext(), "安装包已经删除，请重新下载", Toast.LENGTH_LONG).show();

		// The entry leaves the grid and both the assistant and download databases.
		mDatas.remove(appInfoBean);
		assistantAppDao.deleteAppByPackageName(appInfoBean.packageName);
		shortcutAppDao.deleteAppByPackageName(appInfoBean.packageName);
		refreshGridView();
	}

	// 删除双开缓存应用
	private void deleteCacheFile(String packageName) {
		// Plugin data sits under the app's own data directory, one folder per package; it is
		// deleted recursively only if present.
		String path = "/data/data/" + getContext().getPackageName()
				+ "/Plugin/" + packageName;
		File file = new File(path);
		if (file.exists()) {
			FileUtils.deleteDir(file);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// 设置页码的选择和未选择状态
		ll_point.getChildAt(position).setEnabled(true);
		ll_point.getChildAt(previousEnabledPosition).setEnabled(false);

		// Remembered so the next selection can turn this dot off.
		previousEnabledPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	public void registerAdapter(HomeAppAdapter homeAppAdapter) {
		// Only the first adapter passed in is kept and registered; later calls are ignored, so
		// onDestroy unregisters exactly one.
		if (this.homeAppAdapter == null) {
			this.homeAppAdapter = homeAppAdapter;
			EventBus.getDefault().register(homeAppAdapter);
		}
	}

	class GetDBAppByDataBase implements Runnable {
		@Override
		public void run() {
			// Runs on whichever thread calls run(), here initData's.
			List<LocalAppInfoBean> l = assistantAppDao.getAllApp();
			
			// A null or empty result skips to the page build with only the seeded beans.
			if (l != null && l.size() > 0) {
				// 判断QQ是否存在，防止出现两个QQ图标
				int qq_index = ArrayUtils.isContains(l, getResources()
						.getString(R.string.qq_package));
				// An index other than -1 marks the duplicate; only that one entry is removed, and
				// the remaining rows are inserted before the last bean.
				if (qq_index != -1) {
					l.remove(qq_index);
				}
				// 判断微信是否存在，防止出现两个微信图标
				int wx_index = ArrayUtils.isContains(l, getResources()
						.getString(R.string.wx_package));
				if (wx_index != -1) {
					l.remove(wx_index);
				}

				// 放在最后的位置
				mDatas.addAll(mDatas.size() - 1, l);
			}

			// Posted to handler, so the pages are built once initData has returned and before any
			// server reply is handled.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Page count rounds up, e.g. 13 items: 13 % 12 = 1, so 13 / 12 + 1 = 2 pages.
					int size = mDatas.size();

					int page = 0;
					if (size % PAGE_SIZE == 0) {
						page = size / PAGE_SIZE;
					} else {
						page = size / PAGE_SIZE + 1;
					}
					initMovePic(page, mDatas);
					// 加载游戏
					if (!TextUtils.isEmpty(getResources().getString(
							R.string.game_name))) {
						// The game tile loads only when the game_name resource is non-empty;
						// cached JSON from an earlier launch is used directly, and the server is
						// asked only when nothing is cached.
						String gameInfo = BidToolsPreference
								.getGameInfo(getActivity());
						if (TextUtils.isEmpty(gameInfo)) {
							getGameInfo();
						} else {
							AppInfoBean result = new Gson().fromJson(gameInfo,
									AppInfoBean.class);
							showGame(result);
						}
					}

				}
			});
		}
	}

	// 初始化移动图标
	private void initMovePic(int page, List<LocalAppInfoBean> listData) {
		int start, end;
		List<LocalAppInfoBean> pageData;
		for (int num = 0; num < page; num++) {
			start = num * PAGE_SIZE;
			end = (num + 1) * PAGE_SIZE;
			// The last page is clamped: with 13 items, page 1 has start 12 and end min(24, 13) =
			// 13.
			if (end >= listData.size()) {
				end = listData.size();
			}
			if (start == end) {
				pageData = new ArrayList<LocalAppInfoBean>();
			} else {
				// subList returns a view backed by listData, not a copy, which is why pages are
				// rebound through refreshGridView after mDatas changes.
				pageData = listData.subList(start, end);
			}

			DoublePageView doublePageView = new DoublePageView(getActivity(),
					pageData, this);
			doublePageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			pageListView.add(doublePageView);
			addImgPoint(num);
		}
		previousEnabledPosition = 0;
		// getChildAt(0) needs at least one page, which the bean added in addOtherBean gives.
		ll_point.getChildAt(previousEnabledPosition).setEnabled(true);
		appMoveAdapter.notifyDataSetChanged();
	}

	private void addImgPoint(int num) {
		ImageView view = new ImageView(getActivity());
		view.setBackgroundResource(R.drawable.main_point_bg);
		// Dots start disabled; initMovePic or onPageSelected enables the current one.
		view.setEnabled(false);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// The margin goes only between dots, not before the first.
		if (num != 0) {
			lp.leftMargin = (int) getActivity().getResources().getDimension(
					R.dimen.point_left_margin);
		}

		view.setLayoutParams(lp);
		ll_point.addView(view);
	}

	// 刷新分页列表
	private void refreshGridView() {
		// Same page arithmetic as initMovePic, e.g. 25 items give pages [0,12), [12,24) and
		// [24,25).
		int size = mDatas.size();
		int page = 0;

		if (size % PAGE_SIZE == 0) {
			page = size / PAGE_SIZE;
		} else {
			page = size / PAGE_SIZE + 1;
		}
		for (int num = 0; num < page; num++) {
			int start = num * PAGE_SIZE;
			int end = (num + 1) * PAGE_SIZE;
			if (end >= mDatas.size()) {
				end = mDatas.size();
			}
			// Each page gets a fresh subList so it reflects mDatas after inserts or removals.
			List<LocalAppInfoBean> pageData = mDatas.subList(start, end);
			// Pages are created here when the count grows; existing pages are rebound to their
			// new slice, and pages past the count are removed below.
			if (pageListView.size() < num + 1) {
				DoublePageView doublePageView = new DoublePageView(
						getActivity(), pageData, this);
				doublePageView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

				pageListView.add(doublePageView);
				appMoveAdapter.notifyDataSetChanged();
				addImgPoint(num);
			} else {
				((DoublePageView) pageListView.get(num))
						.notifyDataSetChanged(pageData);
			}

		}
		// 页数减少时移除多余的页和圆点，页先移除，翻回的页选中时其圆点仍在
		while (pageListView.size() > page) {
			// Example: 25 items drop to 24, page becomes 2, so the third page and third dot are
			// removed.
			pageListView.remove(page);
			appMoveAdapter.notifyDataSetChanged();
			ll_point.removeViewAt(page);
		}
	}

	// 添加DB应用回调
	public void addDBSuccess(LocalAppInfoBean bean, boolean isStart) {
		// 添加到DB列表
		if (ArrayUtils.isContains(mDatas, bean.packageName) == -1) {
			// Inserted before the last bean only when no entry with that package exists, so a
			// repeat add keeps one tile; the save below still runs and stores isDBInstalled.
			mDatas.add(mDatas.size() - 1, bean);
		}
		// 添加到数据库
		bean.isDBInstalled = true;
		assistantAppDao.saveApp(bean);

		refreshGridView();
		// 启动此应用
		if (isStart) {
			// Launch follows the grid refresh and reuses the same dialog.
			startDBApp(bean.packageName);
		}
	}

	/**
	 *
	 * @description 获取游戏相关信息
	 */
	private void getGameInfo() {
		new DoubleAppInfoBizImpl(getActivity()).getGameInfo(new BizCallback<AppInfoBean>() {
			@Override
			public void callback(int status, String errorCode, String msg, AppInfoBean result) {
				// A null result caches nothing, so the next load asks the server again.
				if (result != null) {
					// 保存返回的游戏信息
					BidToolsPreference.setGameInfo(getActivity(), new Gson()
							.toJson(result, AppInfoBean.class));
					showGame(result);
				}
			}
		});
	}

	/**
	 * 显示游戏
	 * 
	 * @param result
	 */
	private void showGame(AppInfoBean result) {
		LocalAppInfoBean bean = new LocalAppInfoBean();
		bean.iconPath = result.appIconUrl;
		bean.packageName = result.appPackageName;
		bean.size = result.appSize;
		bean.dowanUrl = result.appDownloadUrl;
		bean.name = result.appName;
		// Placed at gameIndex, right after the QQ/WeChat entries: index 2 when both are installed,
		// 0 when neither is.
		mDatas.add(gameIndex, bean);
		refreshGridView();
	}

	/**
	 * 
	 * @description 获取非业务应用榜单
	 */
	private void getNonBusinessApp() {
		new DoubleAppInfoBizImpl(getActivity()).getDoubleHot(new BizCallback<List<AppInfoBean>>() {
			@Override
			public void callback(int status, String errorCode, String msg, List<AppInfoBean> result) {
				// A null or empty reply changes nothing.
				if (result != null && result.size() > 0) {
					for (int i = 0; i < result.size(); i++) {
						AppInfoBean appInfoBean = result.get(i);
						// 过滤已安装应用
						LocalAppInfoBean appInfo = assistantAppDao
								.getAppByPackageName(appInfoBean.appPackageName);
						if (appInfo == null) {
							// Apps already in the assistant database were skipped above. Of the
							// rest, status 4 with a savePath goes straight into the grid and
							// database with a saved icon; anything else except status 5, including
							// status 4 without a savePath, joins the recommendation pool.
							if (appInfoBean.appStatus == 4 && !TextUtils.isEmpty(appInfoBean.savePath)) {
								LocalAppInfoBean bean = new LocalAppInfoBean();
								IconUtils.saveIcon(getContext(), appInfoBean.savePath, appInfoBean.appPackageName);
								bean.iconPath = IconUtils.getIconPath(getContext(), appInfoBean.appPackageName);
								bean.packageName = appInfoBean.appPackageName;
								bean.name = appInfoBean.appName;
								mDatas.add(mDatas.size() - 1, bean);
								assistantAppDao.saveApp(bean);
							} else if (appInfoBean.appStatus != 5) {
								appInfoBeans.add(appInfoBean);
							}
						}
					}
					// One refresh after the loop covers every grid insert made in it.
					refreshGridView();
					// 展示
					if (appInfoBeans != null && appInfoBeans.size() > 0){
						// 条目不超过一组时，不显示切换图标
						if (appInfoBeans.size() <= 5) {
							// INVISIBLE keeps the button's space in the layout.
							changeLayout.setVisibility(View.INVISIBLE);
						}
						ll_ad_tittle.setVisibility(View.VISIBLE);
						// On this first call lastIndex is 0, so items 0-4 are shown.
						getShowAppBean(5);
						recommentAdapter.setDatas(showAppInfoBeans);
					}
				}
			}
		});
	}

	/**
	 * 当前要显示的应用列表
	 * 
	 * @param index
	 */
	private void getShowAppBean(int index) {
		// A full group is replaced rather than extended: five shown plus index 5 is over 5, so it
		// clears; four shown after a download plus index 1 is not, so one item is appended to top
		// it up.
		if (showAppInfoBeans.size() + index > 5) {
			showAppInfoBeans.clear();
		}
		// Start over once lastIndex has reached or passed the pool's end, which can happen after
		// the pool shrinks.
		if (lastIndex >= appInfoBeans.size()) {
			lastIndex = 0;
			showAppInfoBeans.clear();
		}
		// Near the end the group is short and lastIndex wraps: pool 12, lastIndex 10, index 5 adds
		// items 10 and 11, and the next call starts at 0.
		if (lastIndex + index > appInfoBeans.size()) {
			for (int i = lastIndex; i < appInfoBeans.size(); i++) {
				showAppInfoBeans.add(appInfoBeans.get(i));
			}
			lastIndex = 0;
		} else {
			// Otherwise take index items and advance: lastIndex 0 with index 5 adds items 0-4 and
			// sets lastIndex to 5.
			for (int i = lastIndex; i < lastIndex + index; i++) {
				showAppInfoBeans.add(appInfoBeans.get(i));
			}
			lastIndex = lastIndex + index;
		}

	}

	/**
	 * EventBus delivers this on the main thread by its method name. Only status 4 events act: the
	 * badge is refreshed, then a package still in the pool moves from recommendations to the grid.
	 */
	public void onEventMainThread(AppDownloadEvent event) {
		// 判断状态，若已安装替换图标
		if (event.getBean().appStatus == 4) {
			setRedPoint();
			// 防止下载管理的广播多发
			int index = ArrayUtils.isContains(appInfoBeans,
					event.getBean().appPackageName);
			if (index != -1) {
				// 更新数据：移除位于lastIndex之前的条目时，后续条目前移
				if (index < lastIndex) {
					// Example: removing index 2 with lastIndex 5 gives 4, so the next group still
					// starts at the item that was next.
					lastIndex = lastIndex - 1;
				}
				appInfoBeans.remove(index);
				int idx = ArrayUtils.isContains(showAppInfoBeans,
						event.getBean().appPackageName);
				if (idx != -1) {
					showAppInfoBeans.remove(idx);
				}
				// 添加新应用到列表
				LocalAppInfoBean bean = new LocalAppInfoBean();
				IconUtils.saveIcon(getContext(), event.getBean().savePath,
						event.getBean().appPackageName);
				bean.iconPath = IconUtils.getIconPath(getContext(),
						event.getBean().appPackageName);
				bean.name = event.getBean().appName;
				bean.packageName = event.getBean().appPackageName;

				mDatas.add(mDatas.size() - 1, bean);
				// With five shown and the removed app among them, the group drops to four and
				// getShowAppBean(1) appends one from lastIndex; if it was not shown, the full
				// group is cleared and replaced by a single item.
				refreshGridView();
				// 更新要展示的应用
				getShowAppBean(1);
				recommentAdapter.setDatas(showAppInfoBeans);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The badge is refreshed on every resume.
		setRedPoint();
		// isShow is set only by startDBApp, so a launch dialog closes when the user returns; the
		// add dialog is left alone here.
		if(isShow){
			dismissDialog();
		}
	}

	public void dismissDialog() {
		// isShow is cleared whether or not a dialog is showing.
		isShow = false;
		if (dbDialog != null && dbDialog.isShowing()) {
			dbDialog.dismiss();
		}
	}

	/**
	 * 显示小红点
	 */
	private void setRedPoint() {
		if (redText != null) {
			if (shortcutAppDao == null) {
				// Created here if it has not been set yet.
				shortcutAppDao = new AppDaoImpl();
			}
			int redNumber = shortcutAppDao
					.getAppNumByStatus(4);// 获取下载完成应用数

			// A count of zero hides the badge with INVISIBLE, keeping its space.
			if (redNumber > 0) {
				redText.setVisibility(View.VISIBLE);
				redText.setText("" + redNumber);// 设置文本
			} else {
				redText.setVisibility(View.INVISIBLE);
			}
		}
	}
}
