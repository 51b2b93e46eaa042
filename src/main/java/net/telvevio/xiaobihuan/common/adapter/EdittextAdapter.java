package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.InputModel;

public class EdittextAdapter extends BaseAdapter {
	/**
	 * This flag is true while getView writes text itself, so TextSwitcher does not report that
	 * write to the delegate as user input.
	 */
	private boolean ischange =true;
	List<InputModel> inputModelList;
	Context context;
	LayoutInflater inflater;
	InputItemDelegate inputItemDelegate;

	public EdittextAdapter(Context context, List<InputModel> datas) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		inputModelList = datas;
	}

	@Override
	public int getCount() {
		return inputModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return inputModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int i, View view, ViewGroup ViewGroup) {
		ViewHolder vh = null;
		if (view == null) {
			view = inflater.inflate(R.layout.item_input, null);
			vh = new ViewHolder(view, i);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}

		InputModel inputModel = inputModelList.get(i);
		String name = inputModel.getTitle();
		// A "*" anywhere in the title colours only the first character red. For "*姓名" that is the
		// asterisk. For "姓名*" it is "姓".
		if(name.contains("*")){
			SpannableString msp = new SpannableString(name);  
			msp.setSpan(new ForegroundColorSpan(Color.RED), 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			vh.tv_name.setText(msp);
		}else{
			vh.tv_name.setText(name);
		}
		
		// setText fires afterTextChanged synchronously. The flag has to wrap exactly this call and
		// be cleared right after it. The tag follows the position the row is bound to now.
		vh.editText.setTag(i);
		ischange = true;
		vh.editText.setHint(inputModel.getPlaceholder());
		vh.editText.setText(inputModel.getDetail());
		ischange = false;
		// Enabled state is set both ways on every bind because recycled rows carry over the
		// previous value.
		if (inputModel.isAsLabel()) {
			vh.editText.setEnabled(false);
		} else {
			vh.editText.setEnabled(true);
		}
		// A recycled row may carry a number input type; every row starts from the layout's text.
		vh.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		if (inputModel.isShowArrow()) {
			vh.arrow_right.setVisibility(View.VISIBLE);
			// Empty arrow words show the arrow icon and route clicks to the delegate. Otherwise
			// the words are shown with no background. The delegate must be set before the arrow
			// can be clicked.
			if (TextUtils.isEmpty(inputModel.getArrowWords())){
				vh.arrow_right.setText("");
				vh.arrow_right.setBackground(context.getResources().getDrawable(R.mipmap.arrow_right_big, null));
				vh.arrow_right.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						inputItemDelegate.ClickArrowRight(i, EdittextAdapter.this);
					}
				});
			} else {
				vh.arrow_right.setText(inputModel.getArrowWords());
				vh.arrow_right.setBackground(null);
				vh.arrow_right.setOnClickListener(null);
			}
			// Decimal number input is applied only to rows with an arrow and type 1. Other rows
			// keep the text input set above.
			if (inputModel.getType() == 1) {
				vh.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置输入小数
			}
		} else {
			vh.arrow_right.setVisibility(View.GONE);
		}
		return view;
	}

	// 更新ListView的数据
	public void updateView(View view, int itemIndex,String info) {
		if (view == null){
			return;
		}
		ViewHolder vh = (ViewHolder) view.getTag();
         vh.editText.setText(info);
	}

	public void setInputItemDelegate(InputItemDelegate inputItemDelegate) {
		this.inputItemDelegate = inputItemDelegate;
	}

	class ViewHolder {
		 TextView tv_name;
		TextView arrow_right;
		final EditText editText;

		public ViewHolder(View v, int i) {
			tv_name = (TextView) v.findViewById(R.id.title);
			arrow_right = (TextView) v.findViewById(R.id.arrow_right);
			editText = (EditText) v.findViewById(R.id.detail);
			// The tag holds the position the row is bound to; getView updates it on every bind.
			editText.setTag(i);
			editText.addTextChangedListener(new TextSwitcher(this,i));
		}
	}

	class TextSwitcher implements TextWatcher {
        private ViewHolder viewHolder ;
        private int position;

        public TextSwitcher(ViewHolder viewHolder,int position) {
            this.viewHolder = viewHolder;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int postion = (int) viewHolder.editText.getTag();
        	// A change is reported only outside programmatic writes in getView, for the position
        	// the row is bound to now.
        	if(!ischange){

        		inputItemDelegate.TextChange(postion, s.toString(), EdittextAdapter.this);
        	}
        }
    }

	public interface InputItemDelegate {
		void ClickArrowRight(int position, ListAdapter listadapter);
		void TextChange(int position, String content,ListAdapter listadapter);
	}
}
