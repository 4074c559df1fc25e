package com.bigkoo.pickerview.a;

public interface a_2 {
    void a(Object selected);
}
