/*
 * Shows a logged-in user's feed of posts from followed users, with a header card above it that
 * suggests one user to follow. Pulling to refresh requests both the suggestion and the first feed
 * page. Scrolling to the end requests the next page, keyed by the last timestamps seen. Every
 * reply comes back through loadNetResult, which picks a branch by the request's tag. The id and
 * token read in onResume go into every request, and an empty token shows the login prompt instead
 * of the list. The feed branches set code and fill data or loadMoredata, and setAdapter uses code
 * to choose which list the adapter receives.
 */
package com.meldalin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.NewLogin;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.ToOneself;
import com.meldalin.adapter.HomePageAttentionAdapter;
import com.meldalin.base.BaseFragment;
import com.meldalin.bean.Attention;
import com.meldalin.bean.AttentionBean;
import com.meldalin.bean.RecommendBean;
import com.meldalin.utils.ActivityUtils;
import com.meldalin.utils.DialogUtils;
import com.meldalin.utils.GlideCircleTransform;
import com.meldalin.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomePageAttention extends BaseFragment {
	private View view;
	private TextView fragmentNotlogin;
	private TextView logingHint;
	private XRecyclerView mRecyclerView;
	private HomePageAttentionAdapter adapter;
	private LinearLayout head, item;
	private TextView click_attention, attention_name, fans_count;
	private ImageView attention_head;
	private RadioButton next;
	private LinearLayout isLogin;
	private LinearLayout layoutRecyclerView;
	/**
	 * Holds the id field of the last feed reply with extension 1 and is passed unchanged to the
	 * adapter with every list; it stays null until such a reply arrives.
	 */
	private String isNoAttention = null;
	private String id;
	private String token;
	/**
	 * Copied from the suggestion on screen just before a next or follow request, so that request
	 * names the user to skip or follow.
	 */
	private String recommendUserId = null;
	/**
	 * Last parsed suggestion. The next, follow and card click handlers all read it, so they depend
	 * on a 'change' reply having arrived first.
	 */
	private RecommendBean recommendBean;
	private List<AttentionBean.DataBean> data;
	private List<AttentionBean.DataBean> loadMoredata;
	/**
	 * The trendsList branch sets 1 and leaves the full page in data; the loadMoveTrendsList branch
	 * sets 0 and leaves only the new page in loadMoredata.
	 */
	private int code = 1;
	//code：1为刷新，0为加载更多
	private String size = "0";
	/**
	 * Both cursors are overwritten while each page is scanned, so they keep the timestamp of the
	 * last item that had one of that kind; they stay null until some page carries one.
	 */
	private String topicTime = null; //作为加载更多的请求参数
	private String essenceTime = null;//作为加载更多的请求参数
	@Override
	protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated layout is kept in view, so a later call returns the same view tree instead
		// of inflating it again.
		if (view == null) {
			view = inflater.inflate(R.layout.homepage_attention, null);
		}
		return view;
	}
	@Override
	public void initView(View view) {
		data =new ArrayList<>();
		loadMoredata =new ArrayList<>();
		isLogin = (LinearLayout) view.findViewById(R.id.isLogin);
		logingHint = (TextView) view.findViewById(R.id.logingHint);
		fragmentNotlogin = (TextView) view.findViewById(R.id.fragment_notlogin);
		mRecyclerView = (XRecyclerView) view.findViewById(R.id.mRecyclerView);
		layoutRecyclerView = (LinearLayout) view.findViewById(R.id.layoutRecyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setRefreshProgressStyle(22);
		mRecyclerView.setLoadingMoreProgressStyle(7);
		mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
		//添加顶部建议关注
		View recyclerViewHead = LayoutInflater.from(getActivity()).inflate(R.layout.homepage_attention_head, (ViewGroup) view.findViewById(android.R.id.content), false);
		head = (LinearLayout) recyclerViewHead.findViewById(R.id.head);
		next = (RadioButton) recyclerViewHead.findViewById(R.id.next);
		attention_head = (ImageView) recyclerViewHead.findViewById(R.id.attention_head);
		attention_name = (TextView) recyclerViewHead.findViewById(R.id.attention_name);
		fans_count = (TextView) recyclerViewHead.findViewById(R.id.fans_count);
		click_attention = (TextView) recyclerViewHead.findViewById(R.id.click_attention);
		item = (LinearLayout) head.findViewById(R.id.item);

		// Asks for another suggestion and passes the id of the user now shown; the reply takes the
		// same 'change' branch as the first suggestion.
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				recommendUserId = String.valueOf(recommendBean.getData().getRecommendUserId());
				getAttentionNextData();
			}
		});
		// Follows the suggested user; the result arrives under the 'addAttention' tag.
		click_attention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				recommendUserId = String.valueOf(recommendBean.getData().getRecommendUserId());
				getAddAttention();
			}
		});
		// The header is inflated without being attached and is added as a list header, so it
		// scrolls with the feed.
		mRecyclerView.addHeaderView(recyclerViewHead);
		mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// After a 500 ms delay both requests are sent, and refreshComplete is called right
				// after they are issued rather than from their reply branches.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						getRecommendData();
						getData();
						mRecyclerView.refreshComplete();
					}
				}, 500);
			}

			@Override
			public void onLoadMore() {
				// Waits 1000 ms, then asks for the page after topicTime and essenceTime;
				// loadMoreComplete likewise runs as soon as the request is issued.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						getLoadMoveData();
						mRecyclerView.loadMoreComplete();
					}
				}, 1000);
			}
		});
		fragmentNotlogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.jumpToActivity(getActivity(), NewLogin.class, null);
			}
		});
	}
	@Override
	public void initListener() {

	}

	@Override
	public void loadNetResult(String tag, String cacheTag, String result, Call call, Response response, Exception exception) {
		super.loadNetResult(tag, cacheTag, result, call, response, exception);
		switch (tag) {
			case "trendsList":
				try {
					// The reply counts as a refresh before it is even parsed, so setAdapter will
					// hand the adapter data rather than loadMoredata.
					code = 1;
					data.clear();
					AttentionBean attentionBean = gson.fromJson(result, AttentionBean.class);
					if (attentionBean != null) {
						// Extension 11 shows the login prompt, and 1 shows and fills the list. Any
						// other value leaves the views as they are but still passes the now empty
						// data to setAdapter.
						if ((String.valueOf(attentionBean.getExtension())).equals(String.valueOf(11))) {
							isLogin.setVisibility(View.VISIBLE);
							layoutRecyclerView.setVisibility(View.GONE);
						} else if ((String.valueOf(attentionBean.getExtension())).equals(String.valueOf(1))) {
							isLogin.setVisibility(View.GONE);
							layoutRecyclerView.setVisibility(View.VISIBLE);
							isNoAttention = String.valueOf(attentionBean.getId());
							// Example: items with topic times 300 and 200 and essence times null
							// and 150 leave topicTime "200" and essenceTime "150" for the next
							// load-more request.
							for (int index = 0; index < attentionBean.getData().size(); index++) {
								data.add(attentionBean.getData().get(index));
								if (attentionBean.getData().get(index).getForumEssencePubdateForLong() != null) {
									essenceTime = String.valueOf(attentionBean.getData().get(index).getForumEssencePubdateForLong());
								}
								if (attentionBean.getData().get(index).getForumTopicPubdateForLong() != null) {
									topicTime = String.valueOf(attentionBean.getData().get(index).getForumTopicPubdateForLong());
								}
							}
						}
						setAdapter();
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					ToastUtils2.makeText(getActivity(), getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
				}
				break;
			case "change":
				try {
					recommendBean = gson.fromJson(result, RecommendBean.class);
					// A reply without data hides the header card.
					if (recommendBean != null && recommendBean.getData() != null) {
						head.setVisibility(View.VISIBLE);
						// The avatar is cropped by GlideCircleTransform and falls back to
						// circle_head on error; appending "" turns a null picture into the string
						// "null" rather than passing null.
						Glide.with(getActivity()).load(recommendBean.getData().getHeadPicture() + "").
								transform(new GlideCircleTransform(getActivity())).error(R.mipmap.circle_head).into(attention_head);
						item.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String friendId = recommendBean.getData().getRecommendUserId() + "";
								Bundle bundle = new Bundle();
								bundle.putString("friendId", friendId);
								// Opens ToOneself when the suggested user has the logged-in id
								// read in onResume, otherwise OthersHomePage; either way the user
								// id is passed as friendId.
								ActivityUtils.jumpToActivity(getActivity(), id.equals(friendId) ? ToOneself.class : OthersHomePage.class, bundle);
							}
						});
						attention_name.setText(recommendBean.getData().getNickname() + "");
						fans_count.setText("粉丝" + "	" + recommendBean.getData().getFans());

						size = String.valueOf(recommendBean.getData().getSize());
						// A size of "1" hides the next button; any other value, "0" included,
						// shows it.
						next.setVisibility(size.equals("1") ? View.GONE : View.VISIBLE);
					} else {
						head.setVisibility(View.GONE);
					}

				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					ToastUtils2.makeText(getActivity(), getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
				}
				break;
			case "addAttention":
				try {
					Attention attention = gson.fromJson(result, Attention.class);

					// Extension 11 opens the login dialog, 1 counts as success and 2 as failure. A
					// null parse result also shows the failure toast, while any other extension
					// value shows nothing.
					if (attention != null) {
						if (String.valueOf(attention.getExtension()).equals(String.valueOf(11))) {   //用户未登录
							DialogUtils.showDialogToLogin(getActivity());
						} else if (String.valueOf(attention.getExtension()).equals(String.valueOf(1))) {
							ToastUtils2.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT);
							// Unless size is "1", a success fetches a new suggestion and refreshes
							// the feed through isLogin; with size "1" the header is hidden
							// instead.
							if (!size.equals("1")) {
								getAttentionNextData();
								isLogin();
							} else {
								head.setVisibility(View.GONE);
							}
						} else if (String.valueOf(attention.getExtension()).equals(String.valueOf(2))) {
							ToastUtils2.makeText(getActivity(), "关注失败", Toast.LENGTH_SHORT);
						}

					} else {
						ToastUtils2.makeText(getActivity(), "关注失败", Toast.LENGTH_SHORT);
					}


				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					ToastUtils2.makeText(getActivity(), getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
				}
				break;
			case "loadMoveTrendsList":
				try {
					// Setting code to 0 makes setAdapter pass only the new page in loadMoredata.
					code = 0;
					loadMoredata.clear();
					AttentionBean attentionBeans = gson.fromJson(result, AttentionBean.class);
					if (attentionBeans != null) {
						// An empty page changes nothing on screen, and the login check runs only
						// when the page has items.
						if (attentionBeans.getData().size() > 0) {
							if (String.valueOf(attentionBeans.getExtension()).equals(String.valueOf(11))) {
								DialogUtils.showDialogToLogin(getActivity());
							} else if (String.valueOf(attentionBeans.getExtension()).equals(String.valueOf(1))) {
								for (int index = 0; index < attentionBeans.getData().size(); index++) {
									loadMoredata.add(attentionBeans.getData().get(index));
									if (attentionBeans.getData().get(index).getForumEssencePubdateForLong() != null) {
										essenceTime = String.valueOf(attentionBeans.getData().get(index).getForumEssencePubdateForLong());
									}
									if (attentionBeans.getData().get(index).getForumTopicPubdateForLong() != null) {
										topicTime = String.valueOf(attentionBeans.getData().get(index).getForumTopicPubdateForLong());
									}
								}

							}
							setAdapter();
						}
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					ToastUtils2.makeText(getActivity(), getResources().getString(R.string.sysMessage) + "", Toast.LENGTH_SHORT);
				}
				break;
		}
	}

	/**
	 * The first call creates the adapter with data whatever code is. Later calls pass data after a
	 * refresh or loadMoredata after a load more, along with code and isNoAttention, and redraw the
	 * whole list.
	 */
	private void setAdapter() {
		if (adapter == null) {
			adapter = new HomePageAttentionAdapter(getActivity());
			adapter.setDatass(data, code, isNoAttention);
			mRecyclerView.setAdapter(adapter);
		} else {
			if (code == 0) {
				adapter.setDatass(loadMoredata, code, isNoAttention);
				adapter.notifyDataSetChanged();
			} else {
				adapter.setDatass(data, code, isNoAttention);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Requests the first suggestion without a recommendUserId. Its reply shares the 'change' tag
	 * and branch with getAttentionNextData.
	 */
	private void getRecommendData() {
		// params is cleared first so that keys left by an earlier request are not sent again.
		params.clear();
		params.put("id", id);
		params.put("token", token);
		String Url = "https://app.example/wapstage/user/recommend/change.do";
		requestNetPost(Url, params, "change", false, false);
	}
	private void getAttentionNextData() {
		params.clear();
		params.put("id", id);
		params.put("token", token);
		params.put("recommendUserId", recommendUserId);
		String Url = "https://app.example/wapstage/user/recommend/change.do";
		requestNetPost(Url, params, "change", false, false);
	}


	private void getAddAttention() {
		params.clear();
		params.put("id", id);
		params.put("targetId", recommendUserId);
		params.put("token", token);
		// The follow request names the suggested user as targetId with type "3".
		params.put("type", "3");
		String Url = "https://app.example/wapstage/user/attention/addAttention.do";
		requestNetPost(Url, params, "addAttention", false, false);
	}

	/**
	 * With no time keys the server returns the first page. getLoadMoveData sends the same URL with
	 * the two cursors under a different tag, so its reply takes the load-more branch.
	 */
	private void getData() {
		params.clear();
		params.put("id", id);
		params.put("token", token);

		String Url = "https://app.example/wapstage/user/attention/trendsList.do";
		requestNetPost(Url, params, "trendsList", false, false);
	}

	private void getLoadMoveData() {
		params.clear();
		params.put("id", id);
		params.put("token", token);
		params.put("topicTime", topicTime);
		params.put("essenceTime", essenceTime);
		String Url = "https://app.example/wapstage/user/attention/trendsList.do";
		requestNetPost(Url, params, "loadMoveTrendsList", false, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		id = (String) SPUtils.get(getActivity(), "id", "");
		token = (String) SPUtils.get(getActivity(), "token", "");
		isLogin();
	}

	@Override
	public void loadData() {
		// Only sets the prompt text; loading starts from onResume and lazyLoadData through
		// isLogin.
		logingHint.setText(getResources().getString(R.string.notLoginAttention));
	}

	@Override
	protected void lazyLoadData() {
		isLogin();
	}
	/**
	 * A non-empty token starts XRecyclerView's refresh, which calls the onRefresh listener above.
	 * An empty token shows the login prompt and hides the list without sending any request.
	 */
	private void isLogin() {
		if (!TextUtils.isEmpty(token)) {
			mRecyclerView.refresh();
		} else {
			isLogin.setVisibility(View.VISIBLE);
			layoutRecyclerView.setVisibility(View.GONE);
		}

	}

}
