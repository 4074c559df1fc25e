package com.bigkoo.pickerview.a;

public interface b_2 {
    void a(int index);
}
