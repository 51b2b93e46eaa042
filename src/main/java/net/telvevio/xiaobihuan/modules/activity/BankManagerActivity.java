/*
 * Sets up the quick-payment management screen: it sets the toolbar title, gives the RecyclerView a
 * vertical LinearLayoutManager and a BankMangengerListAdapter built from the context alone, and
 * opens AddBankCardsActivity when the add-card button is tapped. This class loads no data and
 * passes none to the adapter.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.BankMangengerListAdapter;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 快捷支付管理
 */
public class BankManagerActivity extends BaseActivityByGushi {

    @BindView(R.id.mainRecycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.add_bank_card)
    Button addButton;

    private BankMangengerListAdapter adapter;
    List<OrdersEntity> orders = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_bank_manager;
    }


    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "快捷支付管理");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets only a context here; any rows it shows come from the adapter itself.
        adapter = new BankMangengerListAdapter(getContext());
        mRecyclerView.setAdapter(adapter);


        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with startActivity, so this screen receives no result back from adding a
                // card.
                Intent addCardIntent = new  Intent(BankManagerActivity.this, AddBankCardsActivity.class);
                startActivity(addCardIntent);
            }
        });
    }
}
